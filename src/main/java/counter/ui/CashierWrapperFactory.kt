/*
 * Hands out the confirm view, the method-list view and their adapters for a cashier style number.
 * It does this by looking up the integrated style service for that number in CJPayServiceManager.
 * Each public getter maps the number to a service interface, asks that service for the object and
 * keeps it only if it has the expected type. An unmapped style, a missing service or a result of
 * the wrong type falls back to the normal-style service. Null is returned only when that service
 * also fails.
 */
package counter.ui

import android.content.Context
import android.view.View
import com.android.ttcjpaysdk.base.service.CJPayServiceManager
import com.android.ttcjpaysdk.base.service.ICJPayIntegratedDyImService
import com.android.ttcjpaysdk.base.service.ICJPayIntegratedDyPayService
import com.android.ttcjpaysdk.base.service.ICJPayIntegratedFullScreenService
import com.android.ttcjpaysdk.base.service.ICJPayIntegratedGameService
import com.android.ttcjpaysdk.base.service.ICJPayIntegratedLiteService
import com.android.ttcjpaysdk.base.service.ICJPayIntegratedNormalService
import com.android.ttcjpaysdk.base.service.ICJPayIntegratedStyleService
import pay.counter.ui.PaymentMethodAdapter
import pay.counter.ui.PaymentMethodBaseAdapter

/**
 * 收银台视图包装工厂类
 */
class CashierWrapperFactory {
    companion object {
        /**
         * Reified T lets the service class be taken at runtime. The result is null when no service
         * of that type is registered, when the service returns null, or when its object is not a
         * ConfirmWrapper.
         */
        private inline fun <reified T : ICJPayIntegratedStyleService> resolveConfirmWrapper(
            view: View?
        ): com.bytedance.sdk.empay.proguard.aw.ConfirmWrapper? {
            val serviceClass = T::class.java
            return CJPayServiceManager.getInstance()
                .getIService(serviceClass)
                ?.getConfirmWrapper(view) as? com.bytedance.sdk.empay.proguard.aw.ConfirmWrapper
        }

        /**
         * Uses the same lookup as the confirm wrapper and keeps the result only if it is a
         * PaymentMethodAdapter.
         */
        private inline fun <reified T : ICJPayIntegratedStyleService> resolveConfirmAdapter(
            context: Context?
        ): PaymentMethodAdapter? {
            val serviceClass = T::class.java
            return CJPayServiceManager.getInstance()
                .getIService(serviceClass)
                ?.getConfirmAdapter(context) as? PaymentMethodAdapter
        }

        /**
         * Uses the same lookup and keeps the result only if it is a MethodWrapper.
         */
        private inline fun <reified T : ICJPayIntegratedStyleService> resolveMethodWrapper(
            view: View?
        ): com.bytedance.sdk.empay.proguard.aw.MethodWrapper? {
            val serviceClass = T::class.java
            return CJPayServiceManager.getInstance()
                .getIService(serviceClass)
                ?.getMethodWrapper(view) as? com.bytedance.sdk.empay.proguard.aw.MethodWrapper
        }

        /**
         * Uses the same lookup and keeps the result only if it is a PaymentMethodBaseAdapter.
         */
        private inline fun <reified T : ICJPayIntegratedStyleService> resolveMethodAdapter(
            context: Context?
        ): PaymentMethodBaseAdapter? {
            val serviceClass = T::class.java
            return CJPayServiceManager.getInstance()
                .getIService(serviceClass)
                ?.getMethodAdapter(context) as? PaymentMethodBaseAdapter
        }

        /**
         * Styles 0 to 4 and style 6 each have their own service. Style 5 or any other number gives
         * null from the when and so goes to the normal service. A null from a mapped service also
         * falls back, so style 2 with no registered game service gets the normal wrapper. Style 0
         * queries the normal service twice when it returns null.
         */
        fun getConfirmWrapper(
            view: View?,
            currentCounterStyle: Int
        ): com.bytedance.sdk.empay.proguard.aw.ConfirmWrapper? {
            return when (currentCounterStyle) {
                0 -> resolveConfirmWrapper<ICJPayIntegratedNormalService>(view)
                1 -> resolveConfirmWrapper<ICJPayIntegratedFullScreenService>(view)
                2 -> resolveConfirmWrapper<ICJPayIntegratedGameService>(view)
                3 -> resolveConfirmWrapper<ICJPayIntegratedLiteService>(view)
                4 -> resolveConfirmWrapper<ICJPayIntegratedDyImService>(view)
                6 -> resolveConfirmWrapper<ICJPayIntegratedDyPayService>(view)
                else -> null
            } ?: resolveConfirmWrapper<ICJPayIntegratedNormalService>(view)
        }

        /**
         * Uses the same style mapping and fallback as getConfirmWrapper.
         */
        fun getConfirmAdapter(
            context: Context?,
            currentCounterStyle: Int
        ): PaymentMethodAdapter? {
            return when (currentCounterStyle) {
                0 -> resolveConfirmAdapter<ICJPayIntegratedNormalService>(context)
                1 -> resolveConfirmAdapter<ICJPayIntegratedFullScreenService>(context)
                2 -> resolveConfirmAdapter<ICJPayIntegratedGameService>(context)
                3 -> resolveConfirmAdapter<ICJPayIntegratedLiteService>(context)
                4 -> resolveConfirmAdapter<ICJPayIntegratedDyImService>(context)
                6 -> resolveConfirmAdapter<ICJPayIntegratedDyPayService>(context)
                else -> null
            } ?: resolveConfirmAdapter<ICJPayIntegratedNormalService>(context)
        }

        /**
         * The method list maps only styles 0, 1, 4 and 6. Styles 2 and 3 fall to else and are
         * served by the normal service, so style 3 gives the normal method wrapper, not a lite
         * one.
         */
        fun getMethodWrapper(
            view: View?,
            currentCounterStyle: Int
        ): com.bytedance.sdk.empay.proguard.aw.MethodWrapper? {
            return when (currentCounterStyle) {
                0 -> resolveMethodWrapper<ICJPayIntegratedNormalService>(view)
                1 -> resolveMethodWrapper<ICJPayIntegratedFullScreenService>(view)
                4 -> resolveMethodWrapper<ICJPayIntegratedDyImService>(view)
                6 -> resolveMethodWrapper<ICJPayIntegratedDyPayService>(view)
                else -> null
            } ?: resolveMethodWrapper<ICJPayIntegratedNormalService>(view)
        }

        /**
         * Uses the same four-style mapping and normal-service fallback as getMethodWrapper.
         */
        fun getMethodAdapter(
            context: Context?,
            currentCounterStyle: Int
        ): PaymentMethodBaseAdapter? {
            return when (currentCounterStyle) {
                0 -> resolveMethodAdapter<ICJPayIntegratedNormalService>(context)
                1 -> resolveMethodAdapter<ICJPayIntegratedFullScreenService>(context)
                4 -> resolveMethodAdapter<ICJPayIntegratedDyImService>(context)
                6 -> resolveMethodAdapter<ICJPayIntegratedDyPayService>(context)
                else -> null
            } ?: resolveMethodAdapter<ICJPayIntegratedNormalService>(context)
        }
    }
}
