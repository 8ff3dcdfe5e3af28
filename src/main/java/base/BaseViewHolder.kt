package base

import android.content.Context
import android.view.View

/**
 * Wraps a piece of a page around its root view.
 */
open class BaseViewHolder(private val view: View?) {
    fun getView(): View? = view

    /**
     * Throws when the holder was made with a null view.
     */
    fun getContext(): Context = view!!.context
}
