package types

/**
 * Where a face check was started: 1000 pay, 1001 bind card, 1003 bullet page, 1004 wrong-password check.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FIELD)
annotation class SourceType
