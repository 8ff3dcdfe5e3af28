/*
 * Minimal view contract: presenters only ask it for a Context.
 */
package app.mvp

import android.content.Context

interface BaseView {
    fun getContext(): Context
}
