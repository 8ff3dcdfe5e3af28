package com.tools.app

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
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
    // The servers come up before initAll. Consent is set first, so initAll runs as it does after
    // acceptance.
    StubServer.start(ContentRoutes, PayRoutes)
    AppSettings.isPrivacyAccepted = true
    App.app.initAll()
}

/** Runs the main looper (and lets Room and the stand-in servers answer) until [done], at most 10 s. */
fun waitFor(done: () -> Boolean) {
    // 200 rounds of 50 ms looper time and 50 ms real sleep, about 10 s of each. The sleep lets
    // other threads answer.
    repeat(200) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (done()) return
        Thread.sleep(50)
    }
    // One last check after the loop, which fails with "timed out".
    assertTrue("timed out", done())
}

/** Logs in with a stand-in account through the VIP screen's find-account dialog (that screen then closes). */
fun logIn(name: String, password: String) {
    val app = RuntimeEnvironment.getApplication()
    VipActivity.start(app, "")
    // Built from the intent start fired, so VipActivity gets the extras it was given.
    val vip = Robolectric.buildActivity(VipActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    vip.findViewById<View>(R.id.find_account_text).performClick()
    val dialog = ShadowDialog.getLatestDialog()
    dialog.findViewById<EditText>(R.id.account_name).setText(name)
    dialog.findViewById<EditText>(R.id.account_pwd).setText(password)
    dialog.findViewById<View>(R.id.account_confirm).performClick()
    // Waits for both the login and the VIP screen finishing.
    waitFor { PaySdk.isLoggedIn() && vip.isFinishing }
}

/** The latest dialog, if it is showing. */
fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

/** The activities started since the last call. */
fun started(): List<Intent> = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList()

/** The first TextView showing [text] in this view's tree (this view included). */
fun View.withText(text: String): View? = when {
    // Depth-first with children in order, so the first match wins.
    this is TextView && this.text.toString() == text -> this
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
    else -> null
}

/** The texts of the TextViews in [view]'s tree, in order. */
fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}
