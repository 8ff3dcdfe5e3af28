/*
 * Starts the main screen with an intent marked as coming from the widget and naming drama 7003,
 * then checks that it opens that drama's detail screen. It also checks that the top bar shows a
 * non-empty hot-drama banner and the current coin balance.
 */
package com.tools.app

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.jzdj.orange.video.R
import com.tools.app.ui.DramaDetailActivity
import com.tools.app.ui.MainActivity
import com.tools.pay.PayCoin
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun widgetIntentOpensItsDramaUnderTheTopBar() {
        startApp()
        val app = RuntimeEnvironment.getApplication()
        // dramaId is put as a Long (7003L), so a reader using getLongExtra finds it. An Int extra
        // would read back as the default.
        val intent = Intent(app, MainActivity::class.java).putExtra("from", "widget").putExtra("dramaId", 7003L)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        // The detail screen is started from posted main-thread work, so the looper is advanced one
        // second before the started intent is taken.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val opened = shadowOf(app).nextStartedActivity
        assertEquals(DramaDetailActivity::class.java.name, opened.component!!.className)
        val detail = Robolectric.buildActivity(DramaDetailActivity::class.java, opened).setup().get()
        assertEquals("长安旧梦", detail.drama!!.title)
        // The top bar: the search banner runs the hot dramas, the coin balance shows.
        val banner = main.get().findViewById<TextView>(R.id.text_banner)!!.text.toString()
        assertTrue(banner, banner.isNotEmpty())
        // The expected text is built from the same balance the label formats, so any balance
        // passes as long as both agree.
        assertEquals(app.getString(R.string.coin_count, PayCoin.getCoin()), main.get().findViewById<TextView>(R.id.coin)!!.text.toString())
    }
}
