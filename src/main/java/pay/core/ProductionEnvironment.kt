/*
 * The production choice of PayEnvironment, and the default environment in PayConfig.
 */
package pay.core

object ProductionEnvironment : PayEnvironment()
