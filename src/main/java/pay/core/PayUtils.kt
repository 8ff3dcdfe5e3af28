/*
 * Helpers that build OkHttp form or JSON request bodies from maps and convert dp values to pixels.
 */
package pay.core

import android.content.res.Resources
import android.util.TypedValue
import com.google.gson.Gson
import java.math.RoundingMode
import java.text.DecimalFormat
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

@JvmField
val DEFAULT_VALUE: Int = 0

/**
 * Keeps at most two decimals and truncates, so 1.239 becomes "1.23" and 2.0 becomes "2".
 */
private val decimalFormat = DecimalFormat("#.##").apply {
    roundingMode = RoundingMode.DOWN
}

fun <K, V> Map<K, V>.toFormBody(): RequestBody {
    return FormBody.Builder().apply {
        for ((key, value) in this@toFormBody) {
            // addEncoded sends keys and values unchanged, without URL-encoding them, so callers
            // must pass text that is already encoded; a null value becomes the text "null".
            addEncoded(key.toString(), value.toString())
        }
    }.build()
}

fun <K, V> Map<K, V>.toJsonBody(): RequestBody {
    val json = Gson().toJson(this)
    return json.toRequestBody("application/json; charset=utf-8".toMediaType())
}

/**
 * Uses system display metrics, so a density of 2.0 turns 16 into 32f.
 */
fun Int.dpToPx(): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    )
}
