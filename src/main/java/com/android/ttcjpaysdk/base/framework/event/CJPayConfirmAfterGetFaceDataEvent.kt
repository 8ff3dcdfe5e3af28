/*
 * Event carrying face-verification results that builds JSON request parameters for two callers and
 * classifies where the flow came from by its source code. Both builders start from the shared
 * face_app_id, ticket and SDK data set, then add scene fields under different keys.
 */
package com.android.ttcjpaysdk.base.framework.event

import app.util.JsonUtils
import com.android.ttcjpaysdk.base.json.CJPayObject
import org.json.JSONObject
import event.BaseEvent
import types.SourceType

class CJPayConfirmAfterGetFaceDataEvent(
    @JvmField var ticket: String = "",
    @JvmField var sdkData: String = "",
    @JvmField var faceAppId: String = "",
    @JvmField var scene: String = "",
    @field:SourceType @JvmField var source: Int = -1,
    @JvmField var faceScene: String = ""

) : BaseEvent(), CJPayObject {

    private fun getCommonFaceCheckParams(): JSONObject {
        return JSONObject().apply {
            JsonUtils.putSafely(this, "face_app_id", faceAppId)
            JsonUtils.putSafely(this, "face_veri_ticket", ticket)
            JsonUtils.putSafely(this, "face_sdk_data", sdkData)
        }
    }

    fun getFaceCheckParamsForCashDesk(): JSONObject {
        return getCommonFaceCheckParams().apply {
            JsonUtils.putSafely(this, "face_scene", scene)
        }
    }

    fun getFaceCheckParamsForMember(): JSONObject {
        return getCommonFaceCheckParams().apply {
            // For member requests, scene goes under the scene key and faceScene separately under
            // face_scene.
            JsonUtils.putSafely(this, "scene", scene)
            JsonUtils.putSafely(this, "face_scene", faceScene)
        }
    }

    /**
     * Source checks compare against fixed codes; the default of -1 matches none of them.
     */
    fun isFromPay(): Boolean {
        return source == 1000
    }

    fun isFromBindCard(): Boolean {
        return source == 1001
    }

    fun isFromBullet(): Boolean {
        return source == 1003
    }

    fun isFromPwdWrongVerify(): Boolean {
        return source == 1004
    }

}
