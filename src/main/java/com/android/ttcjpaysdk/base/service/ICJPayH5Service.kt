package com.android.ttcjpaysdk.base.service

import com.android.ttcjpaysdk.base.service.bean.H5ParamBuilder

/**
 * Opens a cashier web page.
 */
interface ICJPayH5Service {
    /**
     * The builder holds a context, a url and host info; a url never set stays empty.
     */
    fun startH5(builder: H5ParamBuilder)
}
