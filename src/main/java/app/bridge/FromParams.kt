/*
 * Event carrying a single origin string in a private read-only property.
 */
package app.bridge

import event.BaseEvent

class FromParams(private val from:String):BaseEvent()
