package com.tools.app.common

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.viewbinding.ViewBinding
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.tools.app.App
import com.tools.app.db.Drama
import com.tools.app.net.gson.BigDecimalTypeAdapter
import com.tools.app.net.gson.BooleanTypeAdapter
import com.tools.app.net.gson.DoubleTypeAdapter
import com.tools.app.net.gson.FloatTypeAdapter
import com.tools.app.net.gson.IntTypeAdapter
import com.tools.app.net.gson.LongTypeAdapter
import com.tools.app.net.gson.StringTypeAdapter
import java.math.BigDecimal
import java.security.MessageDigest
import java.text.DecimalFormat

// region Gson: one lenient instance, with the net/gson adapters for numbers, booleans and strings
val GSON: Gson = GsonBuilder().setLenient().apply {
    // Gson picks an adapter by exact type, and int and Integer are different types. Registering
    // both covers Kotlin Int fields as well as Int? fields.
    fun <T : Any> both(type: Class<T>, boxed: Class<T>, adapter: TypeAdapter<T>) {
        registerTypeAdapter(type, adapter)
        registerTypeAdapter(boxed, adapter)
    }
    both(Int::class.javaPrimitiveType!!, Int::class.javaObjectType, IntTypeAdapter())
    both(Long::class.javaPrimitiveType!!, Long::class.javaObjectType, LongTypeAdapter())
    both(Float::class.javaPrimitiveType!!, Float::class.javaObjectType, FloatTypeAdapter())
    both(Double::class.javaPrimitiveType!!, Double::class.javaObjectType, DoubleTypeAdapter())
    both(Boolean::class.javaPrimitiveType!!, Boolean::class.javaObjectType, BooleanTypeAdapter())
    registerTypeAdapter(BigDecimal::class.java, BigDecimalTypeAdapter())
    registerTypeAdapter(String::class.java, StringTypeAdapter())
}.create()

fun gson(): Gson = GSON

val gson: Gson get() = GSON
// endregion

/** Two values, e.g. the pair of properties observed together. */
data class Tuple2<A, B>(val first: A, val second: B)

/**
 * Always shows two decimals: 1.5 gives "1.50" and 30 gives "30.00".
 */
val moneyFormat = DecimalFormat("0.00")

/** An amount in cents as yuan: 1990 gives "19.90". */
fun Long.formatCents(): String = moneyFormat.format(this / 100.0)

// region dimensions
private val density get() = App.app.resources.displayMetrics.density

/**
 * Rounds to the nearest pixel. For example, 3 dp at density 2.75 gives 8.25 + 0.5 = 8.75, which is
 * truncated to 8.
 */
fun dpToPxInt(dp: Int): Int = (dp * density + 0.5f).toInt()

@JvmName("intDpToPxInt")
fun Int.dpToPxInt(): Int = dpToPxInt(this)

fun dpToPxFloat(dp: Float): Float = dp * density

@JvmName("floatDpToPxFloat")
fun Float.dpToPxFloat(): Float = dpToPxFloat(this)

fun pxToDp(px: Int): Float = px / density

/** A size in px as dp, as the ad requests take it. */
fun scaleDimension(px: Int): Float = pxToDp(px)
// endregion

// region views
/** The activity a view lives in, or null. */
fun findActivity(view: View): Activity? {
    var context: Context? = view.context
    // Unwraps wrapper contexts, such as a themed wrapper, down to the activity. A view holding the
    // application context ends the loop and gives null.
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}

fun View.clipToRoundedOutline(radiusDp: Float) = clipToRoundedOutline(this, radiusDp)

fun View.removeFromParent() {
    (parent as? ViewGroup)?.removeView(this)
}

/** Opens the drama's page from this context (see openDrama(context, drama)). */
fun Context.openDrama(drama: Drama) = openDrama(this, drama)

/** `private val binding by inflate<XxxBinding>()` in an activity. */
inline fun <reified VB : ViewBinding> Activity.inflate(): Lazy<VB> = lazy {
    // Reflection finds the binding's static inflate(LayoutInflater) on first access, after
    // onCreate has begun. Merge-layout bindings only have inflate with a parent, so they throw
    // NoSuchMethodException here.
    VB::class.java.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as VB
}
// endregion

// region toasts: one short toast under the names callers use
fun showToast(text: CharSequence?) {
    // Null or empty text shows nothing.
    if (!text.isNullOrEmpty()) Toast.makeText(App.app, text, Toast.LENGTH_SHORT).show()
}

fun showToast(@StringRes res: Int) = showToast(App.app.getString(res))
fun showToastRes(@StringRes res: Int) = showToast(res)
fun toast(@StringRes res: Int) = showToast(res)
// endregion

object SignatureUtils {
    /** MD5 (hex) of the app's first signing certificate, "" when it has none. */
    fun getSignatureMd5(context: Context): String {
        @Suppress("DEPRECATION")
        val signature = context.packageManager
            .getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures?.firstOrNull()
            ?: return ""
        // Each byte becomes two lowercase hex digits, so the result is always 32 characters. With
        // several signers, only the first certificate counts.
        return MessageDigest.getInstance("MD5").digest(signature.toByteArray())
            .joinToString("") { "%02x".format(it) }
    }
}
