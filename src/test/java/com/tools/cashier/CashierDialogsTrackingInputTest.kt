/*
 * Drives the cashier's UI and reporting pieces directly against a bare activity. setUp sets
 * CJPayConfig.context and routes every event from CJPayCallBackCenter into tracked, and tearDown
 * clears both so events from one test cannot reach the next. The tests cover the retain dialog,
 * which shows again only after a new trade number is set, the tip dialog's button, the common
 * fields and timing sections in tracked events, and the talkback keypad. They also cover
 * OrientationManager, which turns rotations into locked orientations and lets its sensor go once
 * the activity finishes.
 */
package com.tools.cashier

import android.app.Activity
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.View
import android.widget.TextView
import app.dialog.TipDialog
import app.retain.EmptyRetainListener
import app.retain.RetainDialogHelper
import app.retain.RetainParams
import app.voucher.OrientationManager
import com.android.ttcjpaysdk.base.CJPayCallBackCenter
import com.android.ttcjpaysdk.base.CJPayConfig
import com.android.ttcjpaysdk.base.SDKMonitorReporter
import com.android.ttcjpaysdk.base.TimeTrackReporter
import com.android.ttcjpaysdk.base.ui.data.RetainInfo
import com.android.ttcjpaysdk.base.ui.widget.CJPayTalkbackKeyboardView
import com.bytedance.framwork.core.sdkmonitor.SDKMonitorUtils
import com.bytedance.sdk.empay.proguard.track.CashierTrackReporter
import com.pangrowth.empay.R
import com.tools.app.withText
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor
import trade.TradeNoHelper

/** The cashier's dialogs, tracking and input as a host calls them: retain dialog, tip dialog, tracking, keypad, orientation. */
@RunWith(RobolectricTestRunner::class)
class CashierDialogsTrackingInputTest {
    private lateinit var activity: Activity
    /**
     * Holds events in arrival order; tests read the last one or filter by name.
     */
    private val tracked = mutableListOf<Pair<String, JSONObject>>()

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        CJPayConfig.context = activity.application
        CJPayCallBackCenter.getInstance().setEventListener(object : CJPayCallBackCenter.EventListener {
            override fun onEvent(event: String, params: JSONObject) {
                tracked += event to params
            }
        })
    }

    @After
    fun tearDown() {
        CJPayCallBackCenter.getInstance().setEventListener(null)
        CJPayConfig.context = null
    }

    /**
     * The !! fails the test when the newest dialog shows no view with that text, so a bare call
     * works as an assertion.
     */
    private fun latestDialogView(text: String): View = ShadowDialog.getLatestDialog().window!!.decorView.withText(text)!!

    @Test
    fun retainShowsOnceForATradeAndReportsItsButtons() {
        val calls = mutableListOf<Pair<String, JSONObject>>()
        // The cancel report's activity_label is the part of the message between the $ marks.
        val info = RetainInfo(title = "再想想", retain_button_text = "继续支付", show_retain_window = true, retain_msg_text = "立减\$5元\$")
        val params = RetainParams("pay", info, callback = object : EmptyRetainListener() {
            override fun onRetainConfirm(isUnion: Boolean, type: Int, json: JSONObject) {
                calls += "confirm" to json
            }
            override fun onRetainCancel(isUnion: Boolean, type: Int, json: JSONObject) {
                calls += "cancel" to json
            }
        })
        // The helper ties its show-once rule to this trade number, and setting a new number below
        // lets the dialog show again.
        TradeNoHelper.instance.setTradeNo("pay", "T-1")

        assertTrue(RetainDialogHelper.tryShowRetain(activity, params))
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        latestDialogView("立减\$5元\$")
        latestDialogView("继续支付").performClick()
        assertFalse(dialog.isShowing)
        // One click fires both callbacks, confirm first; the cancel JSON carries the label and
        // button_name 1.
        assertEquals(listOf("confirm", "cancel"), calls.map { it.first })
        assertEquals("5元", calls[1].second.getString("activity_label"))
        assertEquals(1, calls[1].second.getInt("button_name"))

        // While the trade stays T-1, neither this call nor the next one shows the dialog.
        assertFalse(RetainDialogHelper.tryShowRetain(activity, params))
        assertFalse(RetainDialogHelper.tryShowRetain(activity, RetainParams("pay", RetainInfo(retain_msg_text = "立减"))))
        TradeNoHelper.instance.setTradeNo("pay", "T-2")
        // The new trade number lets the dialog show again, and with no retain info it uses the
        // no-discount title.
        assertTrue(RetainDialogHelper.tryShowRetain(activity, RetainParams("pay")))
        assertEquals(activity.getString(R.string.cj_pay_keep_window_title_no_discount),
            (latestDialogView(activity.getString(R.string.cj_pay_keep_window_title_no_discount)) as TextView).text)
    }

    @Test
    fun tipDialogRunsItsButtonAndCloses() {
        var clicked = 0
        val dialog = TipDialog(activity).setTitle("联系我们").setContent("mail@example.com")
            .setRightButton("复制", View.OnClickListener { clicked++ })
        dialog.show()
        // The button runs its click listener once and dismisses the dialog.
        latestDialogView("复制").performClick()
        assertEquals(1, clicked)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun trackedEventsCarryTheCommonParams() {
        // The app_id inside track_info moves into the tracked event's params and is removed from
        // the JSON that is returned.
        val forwarded = CashierTrackReporter.reportCashierBySdk(
            JSONObject().put("track_info", JSONObject().put("app_id", "a1").put("merchant_id", "m1")).toString(), "p", 10)
        val (name, params) = tracked.last()
        assertEquals("wallet_cashier_by_sdk", name)
        assertEquals("a1", params.getString("app_id"))
        assertEquals("android", params.getString("os_name"))
        assertFalse(JSONObject(forwarded!!).getJSONObject("track_info").has("app_id"))

        TimeTrackReporter.getInstance().startTrack("pay")
        // The sleep puts a measurable gap between startTrack and the recorded section.
        Thread.sleep(5)
        TimeTrackReporter.getInstance().recordSectionSimple("pay", "loaded")
        TimeTrackReporter.getInstance().endTrack("pay")
        // endTrack reports each recorded section and then one more section of its own, which makes
        // two events here.
        assertEquals(listOf("loaded", "总和"), tracked.filter { it.first == "wallet_rd_custom_scenes_time" }
            .map { it.second.getString("sub_section") })

        SDKMonitorReporter.reportMonitorEvent("pay_cost", JSONObject(), JSONObject().put("cost", 3), null)
        // reportMonitorEvent passes the event on to the SDKMonitorUtils instance read here, and
        // its newest entry carries the event's name.
        assertEquals("pay_cost", SDKMonitorUtils.getInstance("YOUR_MONITOR_APP_ID").events.last().first)
    }

    @Test
    fun keypadReportsItsKeys() {
        val keypad = CJPayTalkbackKeyboardView(activity)
        val keys = mutableListOf<String?>()
        var done = false
        keypad.setOnKeyListener(object : CJPayTalkbackKeyboardView.KeyListener {
            override fun onKey(key: String?) {
                keys += key
            }
            override fun onDelete() {
                keys += "delete"
            }
        })
        keypad.setOnDoneListener(object : CJPayTalkbackKeyboardView.DoneListener {
            override fun onDone() {
                done = true
            }
        })
        keypad.findViewById<View>(R.id.key_lable_5).performClick()
        keypad.findViewById<View>(R.id.key_lable_X).performClick()
        keypad.findViewById<View>(R.id.key_lable_delete).performClick()
        keypad.findViewById<View>(R.id.keyboard_done_btn).performClick()
        // Digit and X keys report their labels through onKey and delete reports through onDelete,
        // while the done key reaches only the done listener.
        assertEquals(listOf("5", "X", "delete"), keys)
        assertTrue(done)
    }

    @Test
    fun orientationFollowsTheRotationInFollowMode() {
        val locked = mutableListOf<Int>()
        val manager = OrientationManager()
        manager.setCallback(object : OrientationManager.OrientationCallback {
            override fun onOrientationLocked(orientation: Int) {
                locked += orientation
            }
            override fun onRotationChanged(rotation: Int) {}
        })
        manager.attachActivity(activity)
        manager.handleRotation(90)
        // With no lock mode set, a rotation is not turned into a locked orientation.
        assertTrue(locked.isEmpty())
        manager.setLockMode(2)
        manager.handleRotation(90)
        manager.handleRotation(100)
        manager.handleRotation(250)
        // 90 locks 8 and 250 locks 0, while 100 adds nothing; 8 and 0 are the ActivityInfo values
        // for reverse landscape and landscape, and the last one locked becomes the activity's
        // requested orientation.
        assertEquals(listOf(8, 0), locked)
        assertEquals(0, activity.requestedOrientation)
    }

    @Test
    fun orientationListenerLetsTheSensorGoOnceItsActivityFinished() {
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        val sensors = shadowOf(activity.getSystemService(SensorManager::class.java))
        sensors.addSensor(accelerometer)
        OrientationManager().attachActivity(activity)
        // Attaching registers exactly one listener with the shadow SensorManager.
        assertEquals(1, sensors.listeners.size)

        activity.finish()
        // The listener unregisters when it handles an event after its activity has finished, so
        // this event is what ends the registration.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(0f, 9.8f, 0f)).build())

        assertTrue(sensors.listeners.isEmpty())
    }
}
