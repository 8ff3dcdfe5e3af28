/*
 * Sealed base for the server environment choices, such as production and sandbox.
 */
package pay.core

sealed class PayEnvironment
