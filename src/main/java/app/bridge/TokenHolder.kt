/*
 * Event holding one token string in a private, read-only property.
 */
package app.bridge

import event.BaseEvent

class TokenHolder(private val token: String): BaseEvent() {
}
