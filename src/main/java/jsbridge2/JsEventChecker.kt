package jsbridge2

/**
 * Decides which JS events a page may receive.
 */
interface JsEventChecker
