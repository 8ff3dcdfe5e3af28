package com.tools.pay

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * The Gson instance of the pay SDK's callbacks, interceptors and models.
 */
object GsonFactory {

    /**
     * serializeNulls makes toJson write null fields as JSON null instead of dropping them.
     */
    private val gson: Gson by lazy { GsonBuilder().serializeNulls().create() }

    fun gson(): Gson = gson
}
