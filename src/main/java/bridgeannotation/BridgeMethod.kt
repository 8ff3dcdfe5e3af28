package bridgeannotation

/**
 * Marks a module method a page may call by [value]; [privilege] is only recorded, not enforced.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class BridgeMethod(val value: String, val privilege: String = "protected")
