/*
 * Checks the ad helper against the ad SDK used in tests. A native ad is loaded into a container
 * and kept on that container's tag, so destroying it can find it again. Reward videos are
 * preloaded, then shown with callbacks for shown, closed and failed. App.app.initAll() must run
 * first, and main-looper time is advanced so the SDK's callbacks arrive.
 */
package com.tools.app

import android.os.Looper
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.dialog.LoadingDialog
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.jzdj.orange.video.R
import com.tools.app.common.AdHelper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AdHelperTest {

    private fun run(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun nativeAndRewardAdsShowThroughTheAdSdk() {
        App.app.initAll()
        run(100)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The FrameLayout is made the content view so the native ad goes into a container that is
        // attached to the window.
        val container = FrameLayout(activity).also { activity.setContentView(it) }

        AdHelper.loadAndShowNative(container)
        run(100)
        // The ad view is the container's only child, and the ad object sits on the
        // ad_tag_native_ad tag; destroyNativeAd must reach that object's mediation manager.
        assertEquals(1, container.childCount)
        val ad = container.getTag(R.id.ad_tag_native_ad) as TTFeedAd
        AdHelper.destroyNativeAd(container)
        assertTrue(ad.mediationManager.isDestroyed)

        // A preloaded reward video is shown once: the next call gets a fresh one, and both reward.
        AdHelper.loadRewardVideo(activity)
        run(100)
        val events = mutableListOf<String>()
        // Two shows after one preload: the second round has no preloaded ad left and loads one
        // itself. Each round gets 2000 ms to load, show and close.
        repeat(2) {
            AdHelper.showRewardVideo(activity, onShown = { events += "shown" },
                onClosed = { events += "closed verified=${it.isRewardVerified}" }, onFailed = { events += "failed $it" })
            run(2000)
        }
        assertEquals(listOf("shown", "closed verified=true", "shown", "closed verified=true"), events)
    }

    @Test
    fun aRewardVideoPreloadedAfterAShowIsShownWithoutLoading() {
        App.app.initAll()
        run(100)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        AdHelper.loadRewardVideo(activity)
        run(100)
        // onShown may be null; only the closed and failed callbacks are given.
        AdHelper.showRewardVideo(activity, onShown = null, onClosed = {}, onFailed = {})
        run(2000)

        // As the Me tab does after a show: the next ad is preloaded, so the next show needs no loading.
        AdHelper.loadRewardVideo(activity)
        run(100)
        AdHelper.showRewardVideo(activity, onShown = null, onClosed = {}, onFailed = {})
        run(2000)
        // No LoadingDialog appeared in either round, so neither show had to wait for a load.
        assertFalse(ShadowDialog.getShownDialogs().any { it is LoadingDialog })
    }
}
