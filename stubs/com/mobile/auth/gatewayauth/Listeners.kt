// Stand-in for the carrier one-key login SDK: the listener and delegate types the code hands to it.
package com.mobile.auth.gatewayauth

import android.content.Context
import android.view.View

interface TokenResultListener {
    fun onTokenSuccess(s: String)
    fun onTokenFailed(s: String)
}

interface PreLoginResultListener {
    fun onTokenSuccess(token: String)
    fun onTokenFailed(code: String, msg: String)
}

interface AuthUIControlClickListener {
    fun onClick(code: String, context: Context, jsonString: String?)
}

interface CustomInterface {
    fun onClick(context: Context?)
}

/** Gets the view of a layout registered with AuthRegisterXmlConfig once the auth page inflated it. */
abstract class AbstractPnsViewDelegate {
    var rootView: View? = null
        internal set

    fun <T : View> findViewById(id: Int): T = rootView!!.findViewById(id)

    abstract fun onViewCreated(view: View)
}

class PnsReporter {
    /**
     * Does nothing here, while the SDK turns its own logging on or off.
     */
    fun setLoggerEnable(enable: Boolean) {}
}
