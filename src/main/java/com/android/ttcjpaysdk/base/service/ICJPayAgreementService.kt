package com.android.ttcjpaysdk.base.service

import android.content.Context
import org.json.JSONObject

/**
 * Shows agreements (each one's JSON) to read.
 */
interface ICJPayAgreementService {
    /**
     * context and extra may be null; protocols holds one JSON per agreement.
     */
    fun startCJPayAgreementActivity(context: Context?, protocols: ArrayList<JSONObject>, showNextButton: Boolean, extra: Any?)
}
