// Stand-in for the MetaSec security SDK: one manager per app key, which keeps the reports it is given.
package com.bytedance.mobsec.metasec.ml

class MSManager {
    val reports = mutableListOf<String>()

    fun report(str: String) {
        reports += str
    }
}

object MSManagerUtils {
    private val managers = mutableMapOf<String, MSManager>()

    @JvmStatic
    @Synchronized
    fun get(appKey: String): MSManager? = managers.getOrPut(appKey) { MSManager() }
}
