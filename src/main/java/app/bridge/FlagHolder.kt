/*
 * Event holding a boolean that starts false.
 */
package app.bridge

import event.BaseEvent

class FlagHolder:BaseEvent(){
    var enabled = false
        /**
         * Private setter: outside code can read enabled but never assign it.
         */
        private set
}
