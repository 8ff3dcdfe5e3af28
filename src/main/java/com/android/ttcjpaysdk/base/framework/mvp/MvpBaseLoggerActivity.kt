/*
 * Base for a page whose presenter and logger are built by reflection. The direct subclass must
 * therefore supply concrete classes with no-argument constructors as P and L. onDestroy undoes the
 * setup by detaching the presenter and dismissing the single common dialog before the activity
 * goes away.
 */
package com.android.ttcjpaysdk.base.framework.mvp

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import app.mvp.BaseModel
import app.mvp.BasePresenter
import app.mvp.BaseView
import com.android.ttcjpaysdk.base.service.annotation.CJPayAutoWired
import com.bytedance.sdk.empay.proguard.dialog.DialogFactory
import java.lang.reflect.ParameterizedType

/**
 * A page with a presenter P and a logger L, both made from the subclass's type arguments. On
 * create the @CJPayAutoWired fields are filled from the intent, the layout is set, the presenter
 * gets the model and this view, and the init steps run in order.
 */
abstract class MvpBaseLoggerActivity<P : BasePresenter<*, *>, L : Any> : Activity(), BaseView {
    private var presenter: P? = null
    private var logger: L? = null
    private var commonDialog: Dialog? = null

    abstract fun bindViews()

    abstract fun createModel(): BaseModel

    abstract fun getLayout(): Int

    abstract fun initViews()

    abstract fun initActions()

    abstract fun initListeners()

    open fun needCustomStatusBar(): Boolean = false

    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectExtras()
        // This reads the type arguments of the direct superclass. It works only when the concrete
        // activity extends MvpBaseLoggerActivity itself with concrete classes; otherwise the cast
        // fails.
        val typeArguments = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments
        @Suppress("UNCHECKED_CAST")
        presenter = (typeArguments[0] as Class<P>).getDeclaredConstructor().newInstance()
        @Suppress("UNCHECKED_CAST")
        logger = (typeArguments[1] as Class<L>).getDeclaredConstructor().newInstance()
        setContentView(getLayout())
        // The presenter is attached after setContentView and before bindViews, so the subclass's
        // init steps can already use it.
        presenter?.attachView(createModel(), this)
        bindViews()
        initViews()
        initActions()
        initListeners()
        initData()
    }

    override fun onDestroy() {
        presenter?.detachView()
        dismissCommonDialog()
        super.onDestroy()
    }

    private fun injectExtras() {
        // With no intent or no extras, every @CJPayAutoWired field keeps its default value.
        val extras = intent?.extras ?: return
        for (field in javaClass.declaredFields) {
            val autoWired = field.getAnnotation(CJPayAutoWired::class.java) ?: continue
            // A key that is present with a null value still sets the field to null. An absent key
            // leaves the field untouched.
            if (extras.containsKey(autoWired.name)) {
                field.isAccessible = true
                @Suppress("DEPRECATION")
                field.set(this, extras.get(autoWired.name))
            }
        }
    }

    override fun getContext(): Context = this

    fun getPresenter(): P? = presenter

    fun getLogger(): L? = logger

    fun showCommonDialog(builder: DialogFactory.Builder) {
        // Any existing dialog is dismissed first, so at most one common dialog is tracked at a
        // time.
        dismissCommonDialog()
        commonDialog = DialogFactory.create(builder)
        commonDialog?.show()
    }

    fun dismissCommonDialog() {
        commonDialog?.dismiss()
        commonDialog = null
    }
}
