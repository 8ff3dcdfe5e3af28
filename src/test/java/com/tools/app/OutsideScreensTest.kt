/*
 * Tests the app's surfaces outside its own screens. These are the recent-drama widget, the
 * hot-drama notifications and their close button, and the live wallpaper's preview drawing. They
 * also include the in-app splash on returning to the app, a build channel naming a drama, and the
 * detail page's share. Each test starts the app in setUp and moves time forward by advancing the
 * main looper with run. started() is used both to read started intents and to clear earlier ones,
 * so that each check sees only the starts it causes.
 */
package com.tools.app

import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.jzdj.orange.video.R
import com.tools.app.base.AppSettings
import com.tools.app.bg.LiveWallpaperManager
import com.tools.app.bg.NotificationHelper
import com.tools.app.bg.RecentlyDramaWidget
import com.tools.app.common.AdHelper
import com.tools.app.db.Drama
import com.tools.app.ui.DramaDetailActivity
import com.tools.app.ui.MainActivity
import com.tools.app.ui.SplashInAppActivity
import java.lang.reflect.Proxy
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** What runs outside the screens: widget, notification, live wallpaper, in-app splash, channel link, share. */
@RunWith(RobolectricTestRunner::class)
class OutsideScreensTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        startApp()
    }

    /**
     * Runs main-thread tasks due within the next ms milliseconds of Robolectric's clock.
     */
    private fun run(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))


    @Test
    fun widgetShowsTheDramaOpenedLastAndItsTapOpensMainWithIt() {
        // A drama opened (here by an intent naming it) is the one the widget shows.
        Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("dramaId", 7003L)).setup()
        // Once the detail screen has been started for 7003, that drama is the most recently opened
        // one the widget can show.
        waitFor { started().any { it.component!!.className == DramaDetailActivity::class.java.name } }

        val manager = AppWidgetManager.getInstance(app)
        // Creates a widget bound to RecentlyDramaWidget with the 4x3 layout. The options broadcast
        // below makes the provider redraw it.
        val id = shadowOf(manager).createWidget(RecentlyDramaWidget::class.java, R.layout.widget_4x3_layout)
        // The launcher resizes it: the system tells the provider its new options.
        shadowOf(manager).getAppWidgetProviderFor(id).onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id).putExtra(AppWidgetManager.EXTRA_APPWIDGET_OPTIONS, Bundle()))
        run(100)
        val widget = shadowOf(manager).getViewFor(id)
        assertEquals("短剧《长安旧梦》简介", widget.findViewById<TextView>(R.id.desc).text.toString())
        // The hot count is two digits, an optional decimal digit, then "w+", for example "12w+" or
        // "12.5w+".
        assertTrue(Regex("""\d\d(\.\d)?w\+""").matches(widget.findViewById<TextView>(R.id.hot_count).text))

        widget.findViewById<View>(R.id.widget).performClick()
        // single() fails if the tap started anything but the one MainActivity intent.
        val tap = started().single()
        assertEquals(MainActivity::class.java.name, tap.component!!.className)
        assertEquals("widget", tap.getStringExtra("from"))
        assertEquals(7003L, tap.getLongExtra("dramaId", 0))
    }

    @Test
    fun theAppStartPostsHotDramasWhoseCloseButtonRemovesThem() {
        val manager = app.getSystemService(NotificationManager::class.java)
        waitFor { shadowOf(manager).allNotifications.isNotEmpty() }
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("10001", notification.channelId)
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component!!.className)
        assertEquals("notification", tap.getStringExtra("from"))
        val dramaId = tap.getLongExtra("dramaId", 0)
        // The drama is drawn from 7001–7010, and the notification's id is that drama's id, so each
        // drama has its own notification.
        assertTrue(dramaId in 7001L..7010L)
        assertEquals(dramaId.toInt(), shadowOf(manager).activeNotifications.single().id)
        // The custom content view is inflated into a throwaway parent, so its close button can be
        // clicked like the real one.
        val content = notification.contentView.apply(app, FrameLayout(app))

        // Posted again once the new channel has settled; the close button's broadcast then removes it.
        run(6000)
        // After 6 s there is still exactly one active notification: the repost uses the same id
        // and replaces the first.
        assertEquals(1, shadowOf(manager).activeNotifications.size)
        content.findViewById<View>(R.id.close).performClick()
        run(100)
        assertEquals(0, shadowOf(manager).activeNotifications.size)
    }

    @Test
    fun anEarlierHotNotificationOpensAndClosesItsOwnDrama() {
        val manager = app.getSystemService(NotificationManager::class.java)
        waitFor { shadowOf(manager).allNotifications.isNotEmpty() }
        // Lets the repost settle, so only the later notification below is added.
        run(6000)
        val first = shadowOf(manager).activeNotifications.single()
        // A later one, led by another drama.
        val other = if (first.id == 7001) 7002 else 7001
        NotificationHelper.showHotNotification(listOf(other, 7003, 7004).map { id -> Drama().apply { this.id = id.toLong() } })
        run(100)

        assertEquals(first.id.toLong(), shadowOf(first.notification.contentIntent).savedIntent.getLongExtra("dramaId", 0))
        first.notification.contentView.apply(app, FrameLayout(app)).findViewById<View>(R.id.close).performClick()
        run(100)
        // Closing the older notification removes only its own id, leaving the later one.
        assertEquals(listOf(other), shadowOf(manager).activeNotifications.map { it.id })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun wallpaperPreviewDrawsTheGuide() {
        val size = app.resources.displayMetrics
        val surface = Bitmap.createBitmap(size.widthPixels, size.heightPixels, Bitmap.Config.ARGB_8888)
        // lockCanvas hands back a canvas over the bitmap, and every other method returns null. Any
        // method with a primitive return type would throw when the proxy returns null.
        val holder = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SurfaceHolder::class.java)) { _, method, _ ->
            if (method.name == "lockCanvas") Canvas(surface) else null
        } as SurfaceHolder
        val service = LiveWallpaperManager.LiveWallpaper()

        // The system picker's preview: the guide over the whole screen, the hand near the bottom right.
        val preview = previewEngine(service)
        preview.onSurfaceCreated(holder)
        // A corner pixel far from the hand must carry the guide's background colour.
        assertEquals(Color.rgb(0x1D, 0x39, 0x6B), surface.getPixel(10, 10))
        // (The hand's animation loads on Lottie's own threads and draws when it is ready: not waited for here.)
        preview.onSurfaceDestroyed(holder)
    }

    // (WallpaperManager does not load under Robolectric 4.18.1 on SDK 35: its shadow names an API 36 class.
    // The applied engine's redraw of the saved wallpaper and isWallpaperSet are left untested.)

    /** An engine as the system attaches it for the wallpaper picker's preview. */
    private fun previewEngine(service: WallpaperService): WallpaperService.Engine {
        val engine = service.onCreateEngine()
        // The system's wrapper is attached only through the window manager: one is made with just its preview flag set.
        val wrapperClass = Class.forName("android.service.wallpaper.WallpaperService\$IWallpaperEngineWrapper")
        // Unsafe.allocateInstance makes the wrapper without running its constructor, so all its
        // fields stay null, false or zero except the one set below.
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        val wrapper = unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, wrapperClass)
        wrapperClass.getDeclaredField("mIsPreview").apply { isAccessible = true }.setBoolean(wrapper, true)
        // The engine reads its preview state through this field, so the engine now behaves as the
        // picker's preview.
        WallpaperService.Engine::class.java.getDeclaredField("mIWallpaperEngine").apply { isAccessible = true }.set(engine, wrapper)
        return engine
    }

    @Test
    fun returningToTheAppShowsTheInAppSplashButNotFromARewardVideo() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        run(100)
        // Drains the starts from the launch, so the next started() sees only the splash.
        started()

        // Away and back: the splash loaded while away shows, and finishes when the ad closes.
        main.pause().stop()
        // Leaves time while away for the splash ad to load before the return.
        run(100)
        main.restart().resume()
        val splashIntent = started().single()
        assertEquals(SplashInAppActivity::class.java.name, splashIntent.component!!.className)
        val splashController = Robolectric.buildActivity(SplashInAppActivity::class.java, splashIntent).setup()
        val splash = splashController.get()
        run(100)
        // The loaded ad is placed as the single child of the container. The 3 s run then closes it
        // and finishes the splash.
        assertEquals(1, splash.findViewById<FrameLayout>(R.id.ad_container).childCount)
        assertFalse(splash.isFinishing)
        run(3000)
        assertTrue(splash.isFinishing)
        splashController.pause().stop().destroy()

        // A return while a reward video shows is no return to the app; once it closed, one is again.
        AdHelper.showRewardVideo(main.get(), onShown = null, onClosed = {}, onFailed = {})
        run(100)
        main.pause().stop().restart().resume()
        // While the reward video shows, leaving and returning starts nothing.
        assertTrue(started().isEmpty())
        // Lets the reward video close, which clears App.isShowingAd, so the next return counts
        // again.
        run(1500)
        assertFalse(App.isShowingAd)
        main.pause().stop().restart().resume()
        assertEquals(SplashInAppActivity::class.java.name, started().single().component!!.className)
    }

    @Test
    fun aChannelNamingADramaOpensItOnce() {
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
            .applicationInfo.metaData.putString("app.build.channel", "drama_id_7003")
        Robolectric.buildActivity(MainActivity::class.java).setup()
        var opened: List<Intent> = emptyList()
        // Intents from every poll are kept, so an open found in an earlier poll is not lost before
        // the check.
        waitFor { opened += started(); opened.isNotEmpty() }
        val detail = Robolectric.buildActivity(DramaDetailActivity::class.java, opened.single()).setup().get()
        assertEquals(7003L, detail.drama!!.id)
        assertTrue(AppSettings.getHasOpenFromHume())

        Robolectric.buildActivity(MainActivity::class.java).setup()
        // The real sleep lets work off the main thread finish before the looper runs. Without it,
        // a late second open would be missed and the null check would pass too early.
        Thread.sleep(200)
        run(500)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun theDetailPagesShareSendsTheAppsTextWithItsLink() {
        Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("dramaId", 7003L)).setup()
        var opened: List<Intent> = emptyList()
        waitFor { opened += started(); opened.isNotEmpty() }
        val detail = Robolectric.buildActivity(DramaDetailActivity::class.java, opened.single()).setup().get()
        run(100)
        // Discards earlier starts, so single() below sees only the share chooser.
        started()
        detail.findViewById<View>(R.id.share).performClick()
        val chooser = started().single()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        // The shared text is the app's line followed by its download link on a new line.
        assertEquals("短剧，您的专属私人小剧场！\nhttps://www.example.com/app/download.html", send.getStringExtra(Intent.EXTRA_TEXT))
    }
}
