package app.voucher

import android.content.Context

/**
 * Whether the in-cashier (bytepay) methods can be offered.
 */
object BytePayAvailability {
    /**
     * They open pages of their own, so without a context they can't be used.
     */
    @JvmStatic
    fun isBytePayUnavailable(context: Context?): Boolean = context == null
}
