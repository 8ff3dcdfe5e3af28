package com.android.ttcjpaysdk.base.service

import android.content.Context
import org.json.JSONObject

/**
 * The basis payment service's callbacks, handed in by the host with each payment.
 */
interface ICJPayBasisPaymentService {
    /**
     * The host learns a pay's outcome through these methods; onEvent carries tracked events, with
     * their params as a string.
     */
    interface OnPayResultCallback {
        fun onEvent(event: String, params: String)

        fun onShowErrorInfo(context: Context, errorInfo: String)

        fun onSuccess(code: Int)

        fun onFailure(code: Int)

        fun onCancel(code: Int)

        fun onDisplayCMBEnterToast(context: Context, text: String)
    }

    /**
     * The result arrives as a JSON object.
     */
    interface OnResultCallback {
        fun onResult(result: JSONObject)
    }
}
