/*
 * Event wrapping one code string in a private, read-only property.
 */
package app.bridge

import event.BaseEvent

class CodeWrapper(private val code:String):BaseEvent()
