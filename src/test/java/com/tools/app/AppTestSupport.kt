package com.tools.app

import android.os.Looper
import android.view.View
import android.widget.EditText
import com.jzdj.orange.video.R
import com.tools.app.base.AppSettings
import com.tools.app.ui.VipActivity
import com.tools.pay.PaySdk
import java.time.Duration
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.ContentRoutes
import stubserver.PayRoutes
import stubserver.StubServer

/** The stand-in servers up and the app started as after the privacy consent (App.initAll). */
fun startApp() {
    StubServer.start(ContentRoutes, PayRoutes)
    AppSettings.setPrivacyAccepted(true)
    App.app.initAll()
}

/** Runs the main looper (and lets Room and the stand-in servers answer) until [done], at most 10 s. */
fun waitFor(done: () -> Boolean) {
    repeat(200) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (done()) return
        Thread.sleep(50)
    }
    assertTrue("timed out", done())
}

/** Logs in with a stand-in account through the VIP screen's find-account dialog (that screen then closes). */
fun logIn(name: String, password: String) {
    val app = RuntimeEnvironment.getApplication()
    VipActivity.start(app, "")
    val vip = Robolectric.buildActivity(VipActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    vip.findViewById<View>(R.id.find_account_text).performClick()
    val dialog = ShadowDialog.getLatestDialog()
    dialog.findViewById<EditText>(R.id.account_name).setText(name)
    dialog.findViewById<EditText>(R.id.account_pwd).setText(password)
    dialog.findViewById<View>(R.id.account_confirm).performClick()
    waitFor { PaySdk.isLoggedIn() && vip.isFinishing }
}
