/*
 * No fields or methods; a distinct BaseEvent type and nothing more.
 */
package app.bridge

import event.BaseEvent

class BridgeTaskF:BaseEvent()
