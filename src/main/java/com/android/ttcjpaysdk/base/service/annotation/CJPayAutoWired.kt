package com.android.ttcjpaysdk.base.service.annotation

/**
 * A page field filled from the intent extra of this name when the page is created.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class CJPayAutoWired(val name: String)
