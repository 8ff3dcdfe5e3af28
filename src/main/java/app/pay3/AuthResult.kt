/*
 * Parses an Alipay auth result map. It reads the three top-level entries, then splits result into
 * &-separated key=value pairs to get result_code and auth_code.
 */
package app.pay3

/**
 * 支付宝授权结果：authV2 返回的 resultStatus、memo，以及 result 串（success=true&result_code=200&auth_code=...）中的字段
 * @param removeBrackets 值被 {} 包着时去掉
 */
class AuthResult(rawResult: Map<String, String>?, removeBrackets: Boolean) {
    val resultStatus: String
    val memo: String
    val result: String
    val resultCode: String
    val authCode: String?

    init {
        fun value(text: String?) = text.orEmpty().let {
            // With removeBrackets set, "{abc}" becomes "abc". A missing or null entry gives "".
            if (removeBrackets && it.startsWith("{") && it.endsWith("}")) it.substring(1, it.length - 1) else it
        }
        resultStatus = value(rawResult?.get("resultStatus"))
        memo = value(rawResult?.get("memo"))
        result = value(rawResult?.get("result"))
        // Pieces without "=" are dropped. substringAfter splits at the first "=", so
        // "auth_code=a=b" gives "a=b". If a key is repeated, the last value wins.
        val fields = result.split("&").filter { it.contains("=") }
            .associate { it.substringBefore("=") to value(it.substringAfter("=")) }
        resultCode = fields["result_code"].orEmpty()
        authCode = fields["auth_code"]
    }

    override fun toString(): String = "resultStatus={$resultStatus};memo={$memo};result={$result}"
}
