package bridgeannotation

/**
 * Marks a module method a page may call by [value]; [privilege] says which pages may call it.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class BridgeMethod(val value: String, val privilege: String = "protected")
