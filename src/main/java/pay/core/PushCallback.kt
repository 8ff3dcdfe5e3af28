package pay.core

/**
 * The host's push hook, handed to the push message and click handlers.
 */
interface PushCallback
