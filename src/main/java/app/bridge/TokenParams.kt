package app.bridge

import event.BaseEvent

/**
 * token参数
 */
class TokenParams(private val token: String): BaseEvent()
