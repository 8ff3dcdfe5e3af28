/*
 * Event wrapping a string-to-string map, kept private and read-only.
 */
package app.bridge

import event.BaseEvent

class ParamsHolder(private val params:Map<String,String>):BaseEvent()
