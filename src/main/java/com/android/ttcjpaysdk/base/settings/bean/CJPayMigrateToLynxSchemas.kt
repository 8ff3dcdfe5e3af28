/*
 * Serializable settings bean holding one optional schema string, null by default.
 */
package com.android.ttcjpaysdk.base.settings.bean

import com.android.ttcjpaysdk.base.json.CJPayObject
import java.io.Serializable

class CJPayMigrateToLynxSchemas(
    @JvmField var forgetpass_schema: String? = null
) : CJPayObject, Serializable
