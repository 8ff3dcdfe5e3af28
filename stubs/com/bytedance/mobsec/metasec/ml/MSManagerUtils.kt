// Stand-in for the MetaSec security SDK: one manager per app key, which takes the reports and keeps none.
package com.bytedance.mobsec.metasec.ml

class MSManager {
    fun report(str: String) {}
}

object MSManagerUtils {
    private val managers = mutableMapOf<String, MSManager>()

    @JvmStatic
    @Synchronized
    fun get(appKey: String): MSManager? = managers.getOrPut(appKey) { MSManager() }
}
