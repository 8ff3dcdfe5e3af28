/*
 * The sandbox choice of PayEnvironment, as a single shared instance.
 */
package pay.core

object SandboxEnvironment : PayEnvironment()
