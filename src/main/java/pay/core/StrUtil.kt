/*
 * Makes a StringBuilder that starts with the given text.
 */
package pay.core

object StrUtil {
    fun newBuilder(start: String): StringBuilder = StringBuilder(start)
}
