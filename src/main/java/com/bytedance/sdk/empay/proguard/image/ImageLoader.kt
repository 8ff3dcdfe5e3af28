package com.bytedance.sdk.empay.proguard.image

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import java.net.URL
import java.util.concurrent.Executors

/**
 * Fetches images by URL off the main thread and hands them back on it.
 */
class ImageLoader private constructor() {
    /**
     * Two fetches at a time; further requests queue.
     */
    private val executor = Executors.newFixedThreadPool(2)
    private val mainHandler = Handler(Looper.getMainLooper())

    interface ImageLoadListener {
        fun onBitmapLoaded(bitmap: Bitmap?)

        fun onBitmapFailed(bitmap: Bitmap?)
    }

    /**
     * Sets the image into the view unless the page has finished meanwhile.
     */
    fun loadImage(activity: Activity?, url: String, imageView: ImageView?) {
        loadImage(url, object : ImageLoadListener {
            override fun onBitmapLoaded(bitmap: Bitmap?) {
                // The check also passes when no activity is given. Only a non-null bitmap reaches
                // here.
                if (activity?.isFinishing != true) imageView?.setImageBitmap(bitmap)
            }

            // A failed fetch leaves the view as it was.
            override fun onBitmapFailed(bitmap: Bitmap?) {
            }
        })
    }

    fun loadImage(url: String?, listener: ImageLoadListener) {
        // Reported at once on the caller's thread, not through the main handler.
        if (url.isNullOrEmpty()) {
            listener.onBitmapFailed(null)
            return
        }
        executor.execute {
            val bitmap = try {
                URL(url).openConnection().apply { connectTimeout = TIMEOUT_MS; readTimeout = TIMEOUT_MS }
                    .getInputStream().use { BitmapFactory.decodeStream(it) }
            } catch (e: Exception) {
                // Bad URL, timeout or I/O error all end here. Undecodable data yields null from
                // decodeStream.
                null
            }
            // Fetched results always come back on the main thread, as failure when null.
            mainHandler.post {
                if (bitmap != null) listener.onBitmapLoaded(bitmap) else listener.onBitmapFailed(null)
            }
        }
    }

    companion object {
        // A stalled image host must not hold one of the two fetch threads for long.
        private const val TIMEOUT_MS = 10_000
        private val instance = ImageLoader()

        @JvmStatic
        fun getInstance(): ImageLoader = instance
    }
}
