/*
 * Runs the app's live wallpaper and reports whether the user picked it. The service's engine has
 * two modes. In preview it draws a guide image and overlays a looping Lottie hand animation,
 * redrawing the whole frame on every animation tick. Otherwise it draws the system wallpaper read
 * at engine creation once and marks a process-wide flag active until the surface goes away.
 * isWallpaperSet combines that flag with the package of the system's current live wallpaper, and
 * withNextResumed suspends until the user returns to an activity, then runs that check.
 */
package com.tools.app.bg

import android.Manifest
import android.animation.ValueAnimator
import android.app.WallpaperManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.service.wallpaper.WallpaperService
import android.text.TextUtils
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.View
import android.view.WindowManager
import androidx.core.app.ComponentActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleDestroyedException
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.`fun`.report.sdk.FunReportSdk
import com.jzdj.orange.video.R
import com.tools.app.App
import com.tools.app.common.dpToPxInt
import com.tools.app.utils.Logger
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

object LiveWallpaperManager {

    /**
     * Assigned in onHandLoaded as the Lottie drawable's callback when it has none, since the
     * drawable is painted onto a wallpaper surface rather than hosted in a view.
     */
    class FakeAnimView : View {

        constructor(context: Context) : this(context, null, 0)

        constructor(
            context: Context,
            attrs: AttributeSet?
        ) : this(context, attrs, 0)

        constructor(
            context: Context,
            attrs: AttributeSet?,
            defStyleAttr: Int
        ) : super(context, attrs, defStyleAttr)

        // Always reported as visible so the Lottie drawable keeps animating without a real window
        public override fun getVisibility(): Int {
            return View.VISIBLE
        }
    }

    open class LiveWallpaper : WallpaperService() {
        override fun onCreateEngine(): Engine {
            var defaultWallpaper: Drawable? = null

            // The system wallpaper is only read when storage permission is granted; without it, or
            // if the read throws, defaultWallpaper stays null and the non-preview surface is not
            // drawn.
            runCatching {
                val wallpaperManager = WallpaperManager.getInstance(App.instance)
                if (ContextCompat.checkSelfPermission(
                        App.instance,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    defaultWallpaper = wallpaperManager.drawable
                    Logger.log("LiveWallpaperManager defaultWallpaper = $defaultWallpaper")
                }
            }
            return object : Engine() {
                private var wallpaperBitmap: Bitmap? = null

                private var surfaceHolder: SurfaceHolder? = null

                private val handAnim = LottieDrawable()

                private val screenWidth: Int
                private val screenHeight: Int

                init {
                    // getRealSize reports the full physical display, so the destination rect
                    // covers the whole screen; on a 1080x2400 display every draw scales the bitmap
                    // into 0,0 to 1080,2400.
                    val windowManager = App.instance.getSystemService(WindowManager::class.java)
                    val point = Point()
                    windowManager.defaultDisplay.getRealSize(point)
                    screenWidth = point.x
                    screenHeight = point.y
                    Logger.log("LiveWallpaperManager screenWidth=$screenWidth , screenHeight=$screenHeight")
                }

                /**
                 * Only reached from the hand animation's update listener, which is registered
                 * solely in the preview branch after wallpaperBitmap is decoded, so the non-null
                 * assertion below holds there. Each tick repaints background then hand; a null
                 * holder or a canvas that fails to lock skips the frame.
                 */
                private fun drawFrame() {
                    val holder = surfaceHolder ?: return
                    var canvas: Canvas? = null
                    try {
                        canvas = holder.lockCanvas()
                        if (canvas != null) {
                            val rect = RectF(0f, 0f, screenWidth.toFloat(), screenHeight.toFloat())
                            //draw bg
                            canvas.drawBitmap(wallpaperBitmap!!, null, rect, null)

                            //draw hand
                            canvas.save()
                            // Moves the origin so the hand's 186x198 pixel bounds start 100dp from
                            // the right and 150dp from the bottom; at 3x density on a 1080-wide
                            // canvas the x offset is 1080 - 300 = 780.
                            canvas.translate(
                                (canvas.width - 100.dpToPxInt()).toFloat(),
                                (canvas.height - 150.dpToPxInt()).toFloat()
                            )
                            handAnim.draw(canvas)
                            canvas.restore()
                        }
                    } finally {
                        // Posting in finally returns the locked canvas even when drawing throws,
                        // so the surface does not stay locked.
                        if (canvas != null) {
                            holder.unlockCanvasAndPost(canvas)
                        }
                    }
                }

                /**
                 * Runs when the asset parse completes; starting the drawable then produces the
                 * update ticks that drive drawFrame.
                 */
                private fun onHandLoaded(composition: LottieComposition?) {
                    Logger.log("LiveWallpaperManager Lottie load hand finish $composition")
                    handAnim.setComposition(composition)
                    if (handAnim.callback == null) {
                        handAnim.callback = FakeAnimView(App.instance)
                    }
                    handAnim.start()
                }

                private fun onHandAnimUpdate(animator: ValueAnimator) {
                    drawFrame()
                }

                override fun onSurfaceCreated(holder: SurfaceHolder?) {
                    super.onSurfaceCreated(holder)
                    surfaceHolder = holder
                    if (holder ==null)return
                    // Preview paints the guide image once right away so the surface is not blank
                    // while the Lottie asset loads.
                    if (isPreview) {
                        Logger.log("LiveWallpaperManager isPreview = true")
                        wallpaperBitmap = BitmapFactory.decodeResource(
                            App.instance.resources,
                            R.drawable.wallpaper_guide
                        )

                        val rect = RectF(0f, 0f, screenWidth.toFloat(), screenHeight.toFloat())
                        val canvas = holder.lockCanvas()
                        canvas.drawBitmap(wallpaperBitmap!!, null, rect, null)
                        holder.unlockCanvasAndPost(canvas)
                        handAnim.apply {
                            // Infinite repeat keeps the hand looping for the whole preview; the
                            // images folder supplies the bitmaps referenced by the animation JSON.
                            repeatCount = ValueAnimator.INFINITE
                            enableMergePathsForKitKatAndAbove(true)
                            setImagesAssetsFolder("wallpaper_hand")
                            setBounds(
                                0,
                                0,
                                186,
                                198
                            )
                            addAnimatorUpdateListener { animator -> onHandAnimUpdate(animator) }
                        }
                        LottieCompositionFactory.fromAsset(App.instance, "wallpaper_hand.json")
                            .addListener { composition -> onHandLoaded(composition) }
                    } else {
                        // A non-preview session sets the shared flag, so isWallpaperSet returns
                        // true while this surface exists, whatever wallpaperInfo reports.
                        handAnim.pauseAnimation()
                        setEngineActive(true)
                        Logger.log("LiveWallpaperManager isPreview = false")
                        defaultWallpaper?.run {
                            // The drawable is rasterized at exact screen size and drawn into the
                            // same full-screen rect, so no further scaling happens.
                            val wallpaperBitmap = this.toBitmap(screenWidth, screenHeight)
                            val rect = RectF(0f, 0f, screenWidth.toFloat(), screenHeight.toFloat())
                            val canvas = holder.lockCanvas()
                            canvas.drawBitmap(wallpaperBitmap, null, rect, null)
                            holder.unlockCanvasAndPost(canvas)
                        }

                    }
                }

                override fun onSurfaceDestroyed(holder: SurfaceHolder?) {
                    super.onSurfaceDestroyed(holder)
                    handAnim.pauseAnimation()
                    // Preview surfaces never set the flag, so only a non-preview engine clears it.
                    if (!isPreview) {
                        setEngineActive(false)
                    }
                }

                override fun onVisibilityChanged(visible: Boolean) {
                    super.onVisibilityChanged(visible)
                    if (visible) {
                        handAnim.start()
                    } else {
                        handAnim.pauseAnimation()
                    }
                }
            }
        }

        companion object {
            /**
             * Held in the companion, so it is shared by every engine in the process and starts
             * false whenever the process starts.
             */
            private var engineActive = false

            fun setEngineActive(value: Boolean) {
                engineActive = value
            }

            fun isEngineActive() = engineActive
        }
    }

    /**
     * Returns true when the current live wallpaper comes from this package and null otherwise,
     * including when no live wallpaper is set, so callers compare with == true.
     */
    private fun isAppWallpaper(context: Context): Boolean? {
        val manager = WallpaperManager.getInstance(context)
        val info = manager.wallpaperInfo
        return info?.let {
            val appPkg = context.packageName
            val wp = info.packageName
            if (TextUtils.equals(appPkg, wp)) {
                true
            } else null
        }
    }

    fun isWallpaperSet(): Boolean {
        return isAppWallpaper(App.instance) == true || LiveWallpaper.isEngineActive()
    }

    /**
     * Waits until the activity is resumed after having been paused, then reports whether the wallpaper was set
     */
    suspend inline fun ComponentActivity.withNextResumed(noinline callback: ((result: Boolean) -> Unit)?) =
        suspendCancellableCoroutine<Unit> {
            // Adding an observer to an already resumed activity immediately replays ON_CREATE,
            // ON_START and ON_RESUME, so a resume only counts after a pause has been seen.
            var isPaused = false
            val lifecycleObserver = object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    when (event) {
                        Lifecycle.Event.ON_PAUSE -> isPaused = true
                        Lifecycle.Event.ON_RESUME -> {
                            if (isPaused) {
                                lifecycle.removeObserver(this)
                                // runCatching turns an exception from the check, the report call
                                // or the callback into a failure that is rethrown in the suspended
                                // caller.
                                it.resumeWith(runCatching<Unit> {
                                    val isSuccess = isWallpaperSet()
                                    if (isSuccess){
                                        FunReportSdk.getInstance().reportEvent("wp_suc")
                                    }
                                    Logger.log("LiveWallpaperManager set success = $isSuccess")
                                    callback?.invoke(isSuccess)
                                })
                            }
                        }

                        // If the activity is destroyed first, the caller gets
                        // LifecycleDestroyedException and the callback never runs.
                        Lifecycle.Event.ON_DESTROY -> {
                            lifecycle.removeObserver(this)
                            it.resumeWithException(LifecycleDestroyedException())
                        }

                        else -> {}
                    }
                }
            }
            this.lifecycle.addObserver(lifecycleObserver)
            // Cancelling the caller detaches the observer so it cannot resume a finished
            // continuation.
            it.invokeOnCancellation { lifecycle.removeObserver(lifecycleObserver) }
        }

}
