package com.android.ttcjpaysdk.base.service.annotation

/**
 * The route path a page is opened under.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class CJPayRouter(val path: String)
