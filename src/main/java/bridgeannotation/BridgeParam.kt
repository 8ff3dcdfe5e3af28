package bridgeannotation

/**
 * Binds a parameter to the call's param [value]; "__all_params__" binds all of them as one JSONObject.
 */
@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class BridgeParam(val value: String)
