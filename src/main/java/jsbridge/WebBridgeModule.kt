/*
 * Declares the bridge methods as abstract functions with their names given in @BridgeMethod.
 * Parameters are bound through @BridgeContext or @BridgeParam. The class is deprecated with an
 * empty message.
 */
package jsbridge

import bridgeannotation.BridgeContext
import bridgeannotation.BridgeMethod
import bridgeannotation.BridgeParam
import webcontext.ActivityProvider
import org.json.JSONObject

@Deprecated("")
abstract class WebBridgeModule {

    /**
     * Every method except setTitle sets privilege "public".
     */
    @BridgeMethod(
        "onPageVisible",
        privilege = "public"
    )
    abstract fun onPageVisible(
        @BridgeContext
        context: ActivityProvider
    )

    @BridgeMethod(
        "onPageInvisible",
        privilege = "public"
    )
    abstract fun onPageInvisible(
        @BridgeContext
        context: ActivityProvider
    )


    @BridgeMethod(
        "setTitle",
    )
    /**
     * setTitle sets no privilege. It binds "title" to a String and "__all_params__" to a
     * JSONObject.
     */
    abstract fun setTitle(
        @BridgeParam(
            "title",
        )
        title: String,
        @BridgeParam(
            "__all_params__"
        )
        totalParams: JSONObject
    )

    @BridgeMethod(
        "close",
        privilege = "public"
    )
    abstract fun close(
    )

    @BridgeMethod(
        "setSwipeDisabled",
        privilege = "public"
    )
    abstract fun setSwipeDisabled(
    )

    @BridgeMethod(
        "setSwipeEnabled",
        privilege = "public"
    )
    abstract fun setSwipeEnabled(
    )
}
