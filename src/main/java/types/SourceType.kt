package types

/**
 * Where a face check was started from: 1000 pay, 1001 bind card, 1003 bullet page, 1004 wrong
 * password verify.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY)
annotation class SourceType
