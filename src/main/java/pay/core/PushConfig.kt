package pay.core

/**
 * Push settings handed to the SDK through PayConfig.pushConfig.
 */
data class PushConfig(
    val appKey: String,
    val channel: String,
    val messageSecret: String,
    val callback: PushCallback = object : PushCallback {},
)
