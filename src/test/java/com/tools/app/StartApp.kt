/*
 * Drives one full app start under Robolectric and records what each screen shows. start() opens
 * the splash with the package's own launch intent and moves the main looper's clock forward in
 * fixed steps so posted and delayed work runs. It accepts the consent dialog when one is showing,
 * then builds the activity the splash asked to start. show() draws each screen and any showing
 * dialogs into one PNG and prints the visible texts that collect() gathers. Each run() wait comes
 * before show(), so the screen has laid out and its delayed work has fired before it is drawn.
 */
package com.tools.app

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jzdj.orange.video.R
import com.tools.app.ui.MainActivity
import com.tools.app.ui.SplashActivity
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubserver.ContentRoutes
import stubserver.PayRoutes
import stubserver.StubServer

/**
 * The start command (README): starts the stand-in server, launches the launcher activity as the
 * system does, runs the main looper, then saves each screen to target/screens/ and prints its texts:
 * the first launch's consent, then (accepted) the main screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class StartApp {

    /**
     * Advances the paused main looper's clock by the given number of seconds and runs every task
     * that falls due in that time.
     */
    private fun run(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun start() {
        println("stand-in server: " + StubServer.start(ContentRoutes, PayRoutes))
        val app = RuntimeEnvironment.getApplication()
        // This is the intent the system would use for the launcher icon; the !! stops the run at
        // once if the manifest declares no launcher activity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // setup() takes the splash through create, start, resume and visible, so it is on screen
        // before the clock moves.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        run(1)
        show("1-launch", splash)

        // When no dialog is showing, or it has no accept view, this line does nothing and the run
        // goes on to whatever the splash opened by itself.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.accept)?.performClick()
        run(2)
        // The splash's start request is only recorded in the shadow application and nothing is
        // created until it is built below; without a request the run prints the note and ends.
        val next = shadowOf(app).nextStartedActivity ?: return println("no screen opened after the splash")
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        run(3)
        show("2-main", main)
    }

    /** Draws the activity and the dialogs over it, saves the picture and prints the texts shown. */
    private fun show(name: String, activity: Activity) {
        val root = activity.window.decorView
        // coerceAtLeast(1) keeps createBitmap from rejecting a zero size when the decor view has
        // not been laid out, e.g. a 0x0 root gives a 1x1 picture.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        val texts = mutableListOf<String>()
        collect(root, texts)
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { dialog ->
            val view = dialog.window!!.decorView
            // Each dialog first dims everything drawn so far with semi-transparent black and is
            // then centred, e.g. a 300px-wide dialog on the 720px-wide bitmap is shifted by (720 -
            // 300) / 2 = 210px; save and restore keep that shift from carrying over to the next
            // dialog.
            canvas.drawColor(Color.argb(0x99, 0, 0, 0))
            canvas.save()
            canvas.translate((bitmap.width - view.width) / 2f, (bitmap.height - view.height) / 2f)
            view.draw(canvas)
            canvas.restore()
            collect(view, texts)
        }
        // The path is relative to the test run's working directory, and mkdirs creates the folder
        // when it is missing.
        val file = File("target/screens/$name.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== ${activity.javaClass.simpleName}: ${file.path}")
        texts.forEach { println("  $it") }
    }

    private fun collect(view: View, into: MutableList<String>) {
        // isShown is false when this view or any of its ancestors is not visible, so hidden
        // branches are skipped whole and their texts are never printed.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) into += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), into)
    }
}
