package app.bridge

import event.BaseEvent

/**
 * code参数
 */
class CodeParams(private val code: String): BaseEvent()
