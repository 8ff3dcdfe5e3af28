/*
 * Drives each of the cashier's host-facing services under Robolectric against a local stub server.
 * The services covered are a countdown, chat and help links, event upload and host tracking, a
 * settings-driven loading timeout, experiment flag lookup, counter preload and a request poller.
 * setUp starts the stub server with the cashier routes, registers the host modules and builds a
 * fresh activity before every test. The assertions read what the services asked of the host
 * through the host modules' recorded lists, such as opened URLs and preloads. Tests that change
 * the shared settings singleton set it back to null at their end, so later tests see the defaults.
 */
package com.tools.cashier

import android.app.Activity
import app.bridge.CountdownFinishedEvent
import app.pay.OuterPayTracker
import app.pay2.CashierTitles
import app.pay2.LoadingManager
import com.bytedance.dataplatform.ABExtraProvider
import com.bytedance.sdk.empay.proguard.experiment.ExperimentFlags
import app.pay2.ServiceLauncher
import app.voucher.RequestPoller
import cjpay.CJPayHostModules
import com.android.ttcjpaysdk.base.CJPayCallBackCenter
import com.android.ttcjpaysdk.base.CJPayConfig
import com.bytedance.sdk.empay.proguard.events.EventReporter
import com.bytedance.sdk.empay.proguard.track.CashierPreLoader
import com.tools.pay.waitUntil
import countdown.CountdownManager
import event.BaseEvent
import event.EventBus
import event.EventObserver
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import settings.CJPaySettingsManager
import stubserver.CashierRoutes
import stubserver.StubServer
import java.util.concurrent.TimeUnit

/** The cashier's services as a host calls them: countdown, customer chat, event upload and tracking, preload, polling. */
@RunWith(RobolectricTestRunner::class)
class CashierServicesTest {
    /**
     * Rebuilt before each test. Robolectric's setup() takes it through create, start and resume,
     * so dialogs shown on it have a live window.
     */
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        // The chat link and the event upload below go to this server's routes, so it has to be
        // running before any service call.
        StubServer.start(CashierRoutes)
        CJPayHostModules.register()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @Test
    fun countdownTicksItsTextAndAtTheEndShowsTheDialogAndPostsTheBridgeTask() {
        val texts = mutableListOf<String>()
        val posted = mutableListOf<BaseEvent?>()
        // The observer lists only CountdownFinishedEvent, so posted collects the finish event and
        // no other bus traffic.
        val observer = object : EventObserver {
            override fun listEvents(): Array<Class<out BaseEvent>> = arrayOf(CountdownFinishedEvent::class.java)
            override fun onEvent(event: BaseEvent?) {
                posted += event
            }
        }
        EventBus.instance.register(observer)
        val manager = CountdownManager(activity)
        manager.listener = object : CountdownManager.CountdownListener {
            override fun onRemainingText(text: String) {
                texts += text
            }
            override fun onDialogShown() {}
            override fun onConfirm() {}
        }

        // The test expects the remaining text to run from 00:02 down to 00:00 and a dialog to show
        // at the end. Idling the looper for 3 s covers the whole 2 s countdown with margin, so the
        // final tick and the finish step both run.
        manager.start(2, true)
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        // Unregistered right after the clock runs, so the observer does not stay on the shared bus
        // for later tests.
        EventBus.instance.unregister(observer)

        assertEquals("剩余支付时间 00:02", texts.first())
        assertEquals("剩余支付时间 00:00", texts.last())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // single() fails if the finish event was posted more than once, so this also checks that
        // it fires exactly once.
        assertTrue(posted.single() is CountdownFinishedEvent)
    }

    @Test
    fun customerChatOpensTheGatewaysLinkInTheH5Service() {
        val config = CJPayConfig().apply { appId = "app-9" }
        ServiceLauncher.openCustomerChat(activity, config)
        // The chat link comes back through the stub server, so the test polls until the host has
        // been asked to open it.
        waitUntil { CJPayHostModules.openedUrls.isNotEmpty() }
        // The opened URL is the stub's chat route with the config's appId added as app_id. For
        // example, app-9 gives baseUrl + /cashier/chat?app_id=app-9.
        assertEquals(StubServer.baseUrl + "/cashier/chat?app_id=app-9", CJPayHostModules.openedUrls.single())

        // Unlike the chat link, this opens without a wait. It appends service=120 and source=sdk
        // to the link that was passed in.
        ServiceLauncher.openUrlWithParams(activity, "https://help.example/faq", config)
        assertEquals("https://help.example/faq?service=120&source=sdk", CJPayHostModules.openedUrls.last())
    }

    @Test
    fun eventsGoToTheEventEndpointAndTrackedOnesToTheHostWithTheirCommonParams() {
        // The stub route stores the raw body, so it is parsed back to check that the event name
        // arrived intact.
        EventReporter.instance.uploadEvent(JSONObject().put("event", "pay_show"))
        waitUntil { CashierRoutes.events.isNotEmpty() }
        assertEquals("pay_show", JSONObject(CashierRoutes.events.last()).getString("event"))

        val tracked = mutableListOf<Pair<String, JSONObject>>()
        // The listener is set to null again after tracking, so later tests do not feed this list.
        CJPayCallBackCenter.getInstance().setEventListener(object : CJPayCallBackCenter.EventListener {
            override fun onEvent(event: String, params: JSONObject) {
                tracked += event to params
            }
        })
        // Launch info is set before tracking; the assertions expect its first value to reappear as
        // outer_aid.
        OuterPayTracker.setLaunchInfo("app-7", "1")
        OuterPayTracker.trackOuterPay("deeplink", 120, 0)
        CJPayCallBackCenter.getInstance().setEventListener(null)

        // trackOuterPay must raise exactly one host event. That event carries outer_aid plus
        // common params such as os_name and params_for_special.
        val (name, params) = tracked.single()
        assertEquals("wallet_cashier_outerpay_track_event", name)
        assertEquals("app-7", params.getString("outer_aid"))
        assertEquals("tppp", params.getString("params_for_special"))
        assertEquals("android", params.getString("os_name"))
    }

    @Test
    fun loadingHidesAfterTheSettingsTimeOut() {
        // loading_time_out of 2 acts as seconds. The two looper steps below bracket it: the dialog
        // is still showing at 1.9 s and gone by 2.1 s.
        CJPaySettingsManager.getInstance().setSettings(JSONObject().put("loading_config", JSONObject().put("loading_time_out", 2)))
        LoadingManager.showLoading(activity)
        val loading = ShadowDialog.getLatestDialog()
        assertTrue(loading.isShowing)
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS)
        assertTrue(loading.isShowing)
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        assertFalse(loading.isShowing)
        CJPaySettingsManager.getInstance().setSettings(null)
    }

    @Test
    fun experimentFlagsComeFromLocalSettingsThePlatformOrTheDefault() {
        // Three lookup sources are checked. cjpay_quickbind_style comes from local settings, the
        // face-recognition key is set only in ABExtraProvider, and the native-or-lynx key is in
        // neither, so it falls back to "0".
        CJPaySettingsManager.getInstance().setSettings(JSONObject().put("cjpay_quickbind_style", "new")
            .put("common_settings", JSONObject().put("cashier_title", "收银台")))
        ABExtraProvider.values["cjpay_ab_bindcard_face_recog_6.3.3"] = "liveproduct_c"

        val flags = ExperimentFlags.asMap()

        assertEquals("new", flags["cjpay_quickbind_style"])
        assertEquals("liveproduct_c", flags["cjpay_ab_bindcard_face_recog_6.3.3"])
        assertEquals("0", flags["cjpay_ab_bindcard_native_or_lynx_6.4.9"])
        // titleOrDefault returns common_settings.cashier_title while settings hold it, and the
        // passed default once settings are cleared.
        assertEquals("收银台", CashierTitles.titleOrDefault("支付"))
        CJPaySettingsManager.getInstance().setSettings(null)
        assertEquals("支付", CashierTitles.titleOrDefault("支付"))
    }

    @Test
    fun preloadReachesBothCounterModules() {
        CashierPreLoader.getInstance().preLoadCounters()
        // Expects one preload recorded for each of the two counter modules.
        assertEquals(listOf(1, 1), CJPayHostModules.preloads)
    }

    @Test
    fun requestPollerStopsAtItsMaxCount() {
        // Without a limit, run() plus three scheduled rounds would give four requests. The poller
        // stops at 2, the second constructor argument, and then reports isMaxReached.
        val poller = RequestPoller(10, 2)
        var requests = 0
        poller.setCallback(object : RequestPoller.RequestCallback {
            override fun onRequest(params: MutableMap<String, String>) {
                requests++
            }
        })
        poller.run()
        repeat(3) {
            poller.scheduleNext()
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        }
        assertEquals(2, requests)
        assertTrue(poller.isMaxReached())
    }

    @Test
    fun requestPollerStartsAgainAfterItsFirstRunEnded() {
        val poller = RequestPoller(10, 2)
        var worker: Thread? = null
        poller.setCallback(object : RequestPoller.RequestCallback {
            override fun onRequest(params: MutableMap<String, String>) {
                // Records the thread the request ran on, so the test can wait for that run to end.
                worker = Thread.currentThread()
            }
        })
        poller.start()
        waitUntil { worker != null }
        // Joining the worker makes sure the first run has fully ended before start() is called
        // again.
        worker!!.join()

        poller.start()

        assertEquals(1, poller.getRequestCount())
    }
}
