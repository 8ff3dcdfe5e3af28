/*
 * Implements every RetainListener callback with an empty body, so subclasses override only what
 * they need; RetainParams uses it as its default callback.
 */
package app.retain

import org.json.JSONObject

open class EmptyRetainListener : RetainListener {
    override fun onError(errorCode: Int, json: JSONObject) {
    }

    override fun onRetainShown(isUnion: Boolean, type: Int, json: JSONObject) {
    }

    override fun onRetainConfirm(isUnion: Boolean, type: Int, json: JSONObject) {
    }

    override fun onRetainCancel(isUnion: Boolean, type: Int, json: JSONObject) {
    }
}
