/*
 * One style contract with six marker subinterfaces. The service registry can then keep a separate
 * implementation for each counter style under its own interface.
 */
package com.android.ttcjpaysdk.base.service

import android.content.Context
import android.view.View

/**
 * A counter style module: gives the confirm page's and the method list's wrapper and adapter.
 */
interface ICJPayIntegratedStyleService {
    /**
     * All four methods return Any?, so callers cast the result to the wrapper or adapter type they
     * expect. The arguments may be null.
     */
    fun getConfirmWrapper(view: View?): Any?
    fun getConfirmAdapter(context: Context?): Any?
    fun getMethodWrapper(view: View?): Any?
    fun getMethodAdapter(context: Context?): Any?
}

interface ICJPayIntegratedNormalService : ICJPayIntegratedStyleService

interface ICJPayIntegratedFullScreenService : ICJPayIntegratedStyleService

interface ICJPayIntegratedGameService : ICJPayIntegratedStyleService

interface ICJPayIntegratedLiteService : ICJPayIntegratedStyleService

interface ICJPayIntegratedDyImService : ICJPayIntegratedStyleService

interface ICJPayIntegratedDyPayService : ICJPayIntegratedStyleService
