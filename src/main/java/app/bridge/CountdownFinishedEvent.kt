/*
 * Holds no data; only its class identifies it among BaseEvent subtypes.
 */
package app.bridge

import event.BaseEvent

class CountdownFinishedEvent:BaseEvent()
