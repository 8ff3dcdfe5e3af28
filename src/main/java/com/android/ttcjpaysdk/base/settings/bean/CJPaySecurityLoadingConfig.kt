/*
 * Settings bean for security loading animations: the experiment holds two variants, cycle and
 * breathe, each with the same set of optional GIF strings.
 */
package com.android.ttcjpaysdk.base.settings.bean

import com.android.ttcjpaysdk.base.json.CJPayObject
import java.io.Serializable

class CJPaySecurityLoadingConfig : CJPayObject, Serializable {
    class CJPaySecurityLoadingExperiment : CJPayObject, Serializable {
        /**
         * Both variants are created eagerly, so a fresh config never lacks a variant.
         */
        @JvmField var cycle = CJPaySecurityLoadingExperimentObject()
        @JvmField var breathe = CJPaySecurityLoadingExperimentObject()
    }

    class CJPaySecurityLoadingExperimentObject : CJPayObject, Serializable {
        /**
         * Dialog and panel fields mirror each other across the same six states: pre, repeat,
         * processing, success, fail and timeout. Each is null unless set.
         */
        @JvmField var dialog_pre_gif: String? = null
        @JvmField var dialog_complete_fail_gif: String? = null
        @JvmField var dialog_complete_timeout_gif: String? = null
        @JvmField var dialog_complete_success_gif: String? = null
        @JvmField var dialog_repeat_gif: String? = null
        @JvmField var dialog_complete_processing_gif: String? = null

        @JvmField var panel_pre_gif: String? = null
        @JvmField var panel_complete_fail_gif: String? = null
        @JvmField var panel_complete_timeout_gif: String? = null
        @JvmField var panel_complete_success_gif: String? = null
        @JvmField var panel_repeat_gif: String? = null
        @JvmField var panel_complete_processing_gif: String? = null
    }

    @JvmField var experiment = CJPaySecurityLoadingExperiment()
}
