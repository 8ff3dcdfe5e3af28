package com.tools.app.common

import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Outline
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewOutlineProvider
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import okhttp3.OkHttpClient
import okhttp3.Request
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/** Clips [view] to a rounded rectangle of [radiusDp]. */
fun clipToRoundedOutline(view: View, radiusDp: Float) {
    view.outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(v: View, outline: Outline) {
            outline.setRoundRect(0, 0, v.width, v.height, dpToPxFloat(radiusDp))
        }
    }
    view.clipToOutline = true
}

/** Shows [placeholder], then the image at [url] once fetched (kept if the view was not given another url since). */
fun ImageView.loadImage(url: String?, placeholder: Int = 0) {
    setImageResource(placeholder)
    tag = url
    if (url.isNullOrBlank()) return
    getExecutor().execute {
        val bitmap = runCatching {
            imageClient.newCall(Request.Builder().url(url).build()).execute()
                .use { BitmapFactory.decodeStream(it.body?.byteStream()) }
        }.getOrNull() ?: return@execute
        post { if (tag == url) setImageBitmap(bitmap) }
    }
}

private val imageClient by lazy { OkHttpClient() }

/** The activity this view lives in, if it is a FragmentActivity. */
fun View.findActivity(): FragmentActivity? = findActivity(this) as? FragmentActivity

/** One click listener on several views. */
fun setClickListeners(vararg views: View, listener: (View) -> Unit) = views.forEach { it.setOnClickListener(listener) }

/** Shows or hides a list row, taking no room while hidden. */
fun RecyclerView.ViewHolder.setItemVisible(visible: Boolean) {
    itemView.visibility = if (visible) View.VISIBLE else View.GONE
    itemView.layoutParams = itemView.layoutParams?.apply { height = if (visible) RecyclerView.LayoutParams.WRAP_CONTENT else 0 }
}

/** Whether the adapter has no items. */
fun RecyclerView.Adapter<*>.isEmpty(): Boolean = itemCount == 0

/** Bobs the view up and down (after [delayMs]) until stopUpDown. */
fun View.startUpDown(delayMs: Long) {
    startAnimation(TranslateAnimation(0f, 0f, 0f, -dpToPxFloat(6f)).apply {
        duration = 800
        startOffset = delayMs
        repeatMode = Animation.REVERSE
        repeatCount = Animation.INFINITE
    })
}

fun View.stopUpDown() = clearAnimation()

/** Whether the first solid background found from [view] up is light (none found: light). */
fun isLightBackground(view: View): Boolean {
    var v: View? = view
    while (v != null) {
        (v.background as? ColorDrawable)?.color?.takeIf { Color.alpha(it) > 0 }?.let {
            return Color.red(it) * 0.299 + Color.green(it) * 0.587 + Color.blue(it) * 0.114 > 160
        }
        v = v.parent as? View
    }
    return true
}

/** The type List<[type]> for Gson. */
class ParameterizedTypeImpl(private val type: Type) : ParameterizedType {
    override fun getRawType(): Type = List::class.java
    override fun getOwnerType(): Type? = null
    override fun getActualTypeArguments(): Array<Type> = arrayOf(type)
}
