/*
 * Event pairing a JSON object with an optional service name.
 */
package app.bridge

import org.json.JSONObject
import event.BaseEvent

class ServiceParams @JvmOverloads constructor(private val params:JSONObject,private val service:String? = null):BaseEvent()
