package jsbridge2

/**
 * The host's handler of JS bridge messages.
 */
interface JsBridgeHandler
