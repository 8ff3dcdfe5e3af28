/*
 * SDK setup options; the defaults are logging off, production environment and anti-fraud on, with
 * no hooks, push config, token or version.
 */
package pay.core

data class PayConfig(
    val logEnable:Boolean = false,
    val environment:PayEnvironment = ProductionEnvironment,
    val initAntiFraud:Boolean = true,
    val navigator: ((String) -> Unit)? = null,
    val uiBridge: UiBridge? = null,
    val pushConfig: PushConfig? = null,
    val deviceToken: String? = null,
    val appVersionName: String? = null,
)
