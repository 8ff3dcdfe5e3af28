package com.android.ttcjpaysdk.base.service

import java.util.concurrent.ConcurrentHashMap

/**
 * The registry of the cashier's module services: a module (or the host) registers its
 * implementation under the service interface, callers look it up by that interface.
 */
class CJPayServiceManager private constructor() {
    private val services = ConcurrentHashMap<Class<*>, Any>()

    fun <T : Any> registerIService(clazz: Class<T>, service: T?) {
        // Null unregisters; a later register for the same interface replaces the earlier one.
        if (service == null) services.remove(clazz) else services[clazz] = service
    }

    /**
     * Null when nothing is registered for that interface.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getIService(clazz: Class<T>): T? = services[clazz] as T?

    companion object {
        private val instance = CJPayServiceManager()

        @JvmStatic
        fun getInstance(): CJPayServiceManager = instance
    }
}
