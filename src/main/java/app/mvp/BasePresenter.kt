/*
 * Generic presenter holding one model and one view, set either by the two-argument constructor or
 * later by attachView. detachView cancels the model's pending requests and drops both references,
 * so getContext, model and rootView then return null.
 */
package app.mvp

import android.content.Context

open class BasePresenter<M : BaseModel, V : BaseView> {
    private var mView: V? = null
    private var mModel: M? = null

    constructor(model: M, view: V) {
        this.mView = view
        this.mModel = model
    }

    constructor()

    open fun attachView(model: BaseModel?, view: BaseView?) {
        if (model != null) {
            mModel = model as M
        }
        if (view != null) {
            mView = view as V
        }
    }

    open fun detachView() {
        mModel?.let { it.cancelAll() }
        this.mModel = null
        this.mView = null
    }

    fun getContext(): Context? {
        return if (mView == null) null else mView!!.getContext()
    }

    val model: M?
        get() = mModel

    val rootView: V?
        get() = mView
}
