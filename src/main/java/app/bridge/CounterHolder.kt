/*
 * Event holding a counter that starts at zero.
 */
package app.bridge

import event.BaseEvent

class CounterHolder:BaseEvent(){
    var count = 0
        /**
         * The setter is private, so only this class may change count.
         */
        private set
}
