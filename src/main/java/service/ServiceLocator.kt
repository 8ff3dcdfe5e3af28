package service

import com.android.ttcjpaysdk.base.service.CJPayServiceManager

/**
 * Services the host hands in, looked up by their interface in [CJPayServiceManager].
 */
object ServiceLocator {
    /**
     * The result may be null, so callers must check it.
     */
    fun <T> getService(type: Class<T>): T? = CJPayServiceManager.getInstance().getIService(type)
}
