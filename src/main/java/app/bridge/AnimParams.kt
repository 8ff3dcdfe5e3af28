/*
 * Event subclass holding one animation flag, private, defaulting to false.
 */
package app.bridge

import event.BaseEvent

class AnimParams(private val isDoAnim:Boolean = false):BaseEvent()
