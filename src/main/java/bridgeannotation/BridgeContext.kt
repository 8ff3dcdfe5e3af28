package bridgeannotation

/**
 * Binds a parameter to the calling page's context.
 */
@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class BridgeContext
