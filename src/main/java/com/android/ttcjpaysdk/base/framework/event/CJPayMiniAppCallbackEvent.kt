/*
 * Event holding an event code and a data string, with companion accessors that return the two
 * private card-status strings.
 */
package com.android.ttcjpaysdk.base.framework.event

import com.android.ttcjpaysdk.base.json.CJPayObject
import event.BaseEvent

class CJPayMiniAppCallbackEvent(
        @JvmField var eventCode:String = "",
        @JvmField var data:String = "") : BaseEvent(),CJPayObject{

    companion object{
        private var HAS_CARD="has_card"
        private var NONE_CARD="none_card"

        fun getNoneCard() : String{
            return NONE_CARD
        }

        fun getHasCard() : String{
            return HAS_CARD
        }
    }
}
