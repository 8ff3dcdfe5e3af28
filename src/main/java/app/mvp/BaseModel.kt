/*
 * Tracks in-flight request handles so they can be cancelled together. cancelAll disposes each one
 * and then empties the list; null handles are never added.
 */
package app.mvp

import network.Disposable

open class BaseModel {
    private val requests = ArrayList<Disposable>()

    fun cancelAll() {
        for (disposable in requests) {
            disposable.dispose()
        }
        requests.clear()
    }

    fun addRequest(disposable: Disposable?) {
        if (disposable != null) {
            this.requests.add(disposable)
        }
    }
}
