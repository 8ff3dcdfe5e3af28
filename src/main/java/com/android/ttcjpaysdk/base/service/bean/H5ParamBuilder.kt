package com.android.ttcjpaysdk.base.service.bean

import android.content.Context

/**
 * What a web page is opened with: the context, the url and the host info.
 */
class H5ParamBuilder {
    /**
     * The context and host info stay null and the url empty until set. Each setter returns this
     * builder, so calls chain.
     */
    private var pageContext: Context? = null
    private var pageUrl: String = ""
    private var pageHostInfo: Any? = null

    fun setContext(context: Context?): H5ParamBuilder = apply { pageContext = context }

    fun setUrl(url: String): H5ParamBuilder = apply { pageUrl = url }

    fun setHostInfo(hostInfo: Any?): H5ParamBuilder = apply { pageHostInfo = hostInfo }

    fun getContext(): Context? = pageContext

    fun getUrl(): String = pageUrl

    fun getHostInfo(): Any? = pageHostInfo
}
