package com.tools.pay.entity

/**
 * One touch on a watched view, from its down to its up, as reported to the event endpoint.
 */
class ClickParam {
    /**
     * Every field defaults to zero or empty, so a field left unset is reported as 0 or "".
     */
    var caseType: String = ""
    var actionDownX: Float = 0f
    var actionDownY: Float = 0f
    var actionDownRawX: Float = 0f
    var actionDownRawY: Float = 0f
    var actionDownTs: Long = 0
    var actionUpX: Float = 0f
    var actionUpY: Float = 0f
    var actionUpRawX: Float = 0f
    var actionUpRawY: Float = 0f
    var actionUpTs: Long = 0
    var pressure: Float = 0f
    var size: Float = 0f
    var toolType: Int = 0
    var deviceId: Int = 0
    var source: Int = 0
    var viewOriginRawX: Int = 0
    var viewOriginRawY: Int = 0
    var viewWidth: Int = 0
    var viewHeight: Int = 0
}
