package app.pay.report

/**
 * One name=value pair of a sign content.
 */
class SignField(val name: String, val value: String?)
