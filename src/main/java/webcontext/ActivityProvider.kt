package webcontext

import android.app.Activity

/**
 * The activity of the page that made a bridge call, while it has one.
 */
fun interface ActivityProvider {
    /**
     * Null when the calling page has no activity, so callers must handle null.
     */
    fun getActivity(): Activity?
}
