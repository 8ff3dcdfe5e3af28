/*
 * Event holding a nullable source string and JSON data, both initially null.
 */
package app.bridge

import org.json.JSONObject
import event.BaseEvent

class SourceData:BaseEvent(){
    var source:String?=null
        /**
         * Private setters let callers read source and data but not assign them.
         */
        private set
    var data:JSONObject?=null
        private set
}
