/*
 * Formats OkHttp logging output for Logcat. Body-level messages are pretty-printed when they parse
 * as JSON and then logged line by line. Messages at other levels are logged as they arrive.
 */
package onekey.login

import okhttp3.logging.HttpLoggingInterceptor

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * HTTP body 日志格式化输出，便于调试。
 */
object HttpLogPrinter {
    fun printHttpLog(level: HttpLoggingInterceptor.Level, message: String) {
        if (level == HttpLoggingInterceptor.Level.BODY) {
            if (PhoneLoginLog.isDebug) {
                val formattedMessage = try {
                    // Detection looks only at the first character. A body with leading whitespace,
                    // or JSON that fails to parse, is logged as the raw text.
                    if (message.startsWith("{")) {
                        JSONObject(message).toString(4)
                    } else if (message.startsWith("[")) {
                        JSONArray(message).toString(4)
                    } else {
                        message
                    }
                } catch (e: JSONException) {
                    message
                }

                // LINE_SEPARATOR is used as a regex. dropLastWhile removes trailing empty pieces,
                // so a final newline does not produce a blank entry.
                val lines = formattedMessage.split(Regex(PhoneLoginLog.LINE_SEPARATOR))
                val trimmed = lines.dropLastWhile { it.isEmpty() }
                trimmed.forEach { PhoneLoginLog.logInfo(it) }
            }
        } else {
            PhoneLoginLog.logInfo(message)
        }
    }
}
