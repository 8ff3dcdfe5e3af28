/*
 * Reads the active network's transports from the connectivity manager and turns them into one of
 * five fixed words.
 */
package com.tools.app.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** The kind of network the device is on. */
object NetworkUtils {

    /** "wifi", "mobile", "ethernet", "other" or "none". */
    fun getNetworkType(context: Context): String {
        // A missing manager, no active network or no capabilities all give "none".
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return "none"
        val caps = manager.getNetworkCapabilities(manager.activeNetwork ?: return "none") ?: return "none"
        // Checks run in order, so a network carrying both Wi-Fi and cellular reports "wifi".
        return when {
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "mobile"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
            else -> "other"
        }
    }
}
