/*
 * Base for the loading screen shown while an outer pay request starts. It reads the launch Uri
 * into params, checks the reported version, animates three loading dots, and then hides them to
 * reveal the user's name and avatar or an error dialog. init binds the views and parses before
 * checkVersion reads dypayVersion; show parses again, which restarts the timer behind
 * loading_time. Subclasses fill the public fields from params after super.parseIntentData, and
 * define source and finishWithCode.
 */
package com.bytedance.sdk.empay.proguard.cashier

import android.animation.ValueAnimator
import android.app.Activity
import android.net.Uri
import android.os.Parcelable
import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.android.ttcjpaysdk.base.CJPayCallBackCenter
import com.bytedance.sdk.empay.proguard.dialog.DialogFactory
import com.bytedance.sdk.empay.proguard.dialog.DialogRef
import com.bytedance.sdk.empay.proguard.animation.DouyinUtils
import com.bytedance.sdk.empay.proguard.animation.ViewAnimations
import com.bytedance.sdk.empay.proguard.outerpay.OuterPayLauncher
import com.bytedance.sdk.empay.proguard.image.ImageLoader
import com.pangrowth.empay.R
import app.pay.OuterPayTracker
import app.pay.PayResultCodes
import app.util.DialogUtils
import ui.FlagUtils
import ui.WindowUtils
import com.android.ttcjpaysdk.base.CJPayEventTracker
import org.json.JSONObject

@Suppress("unused")
abstract class DouyinLoadingPage(
    private val rootView: View?,
    private val activity: Activity?
) {
    var createTime: Long = 0L
    var coldStart: String? = ""
    var token: String? = ""
    /**
     * Compared against 3 in checkVersion; an empty value compares as 0 and so fails the check.
     */
    var dypayVersion: String = ""
    var nickName: String = ""
    var bindPhone: String = ""
    var avatar: String = ""
    private var userInfoLayout: LinearLayout? = null
    private var avatarView: ImageView? = null
    private var nicknameView: TextView? = null
    private var loadingLayout: LinearLayout? = null
    private var errorDialog: DialogRef? = null
    var signAndPay: Boolean = false
    /**
     * Query parameters of the launch Uri; without a Uri under tt_cj_pay_data_from_dy it stays null
     * or keeps its earlier value, and when it is null subclasses skip their field parsing.
     */
    var params: Map<String, String>? = null
        private set
    /**
     * Set on each parseIntentData call and subtracted from the current time to give loading_time
     * in reportResult.
     */
    private var loadingStartTime: Long = 0L
    private var dotAnimator: ValueAnimator? = null

    abstract val source: String

    abstract fun finishWithCode(resultCode: Int, dataStr: String?)

    open fun parseIntentData() {
        if (activity != null) {
            loadingStartTime = System.currentTimeMillis()
            // The safe cast yields null for any Parcelable that is not a Uri, which is then
            // treated like a missing extra.
            val uri = activity.intent?.getParcelableExtra<Parcelable>("tt_cj_pay_data_from_dy") as? Uri
            if (uri != null) {
                params = OuterPayLauncher.parseQueryParams(uri)
            }
            OuterPayTracker.setLaunchInfo(source, coldStart ?: "")
        }
    }

    /**
     * Order matters: the views are bound first, and parsing must fill dypayVersion before
     * checkVersion reads it.
     */
    fun init() {
        initViews()
        parseIntentData()
        checkVersion()
    }

    open fun initViews() {
        if (activity != null) {
            rootView?.setBackgroundColor(activity.resources.getColor(R.color.cj_pay_color_black_161823))
            userInfoLayout = rootView?.findViewById(R.id.ll_user_info)
            avatarView = rootView?.findViewById(R.id.iv_avatar)
            nicknameView = rootView?.findViewById(R.id.tv_nickname)
            loadingLayout = rootView?.findViewById(R.id.ll_dy_loading)
        }
        applyWindowFlags()
    }

    fun show() {
        parseIntentData()
        rootView?.visibility = View.VISIBLE
        startDotAnimation()
        reportOpenDouyin()
    }

    open fun showFallbackInfo() {
        // Shows the bound phone when present and otherwise the nickname; showUserInfo only stores
        // these values, and showContent makes them visible later.
        showUserInfo(if (TextUtils.isEmpty(bindPhone)) nickName else bindPhone, avatar)
    }

    fun showContent() {
        // A tag of 1, set by showUserInfo, marks a view that received content.
        if (nicknameView?.tag == 1) {
            nicknameView?.visibility = View.VISIBLE
            userInfoLayout?.visibility = View.VISIBLE
        }
        if (avatarView?.tag == 1) {
            avatarView?.visibility = View.VISIBLE
            userInfoLayout?.visibility = View.VISIBLE
        }
        // The entrance plays only when the container is visible, either because a tagged view made
        // it so or because it already was.
        if (userInfoLayout?.visibility == View.VISIBLE) {
            playEnterAnimation()
        }
    }

    fun hideLoading() {
        // Calling end() on the repeating animator jumps to its final value 3, which leaves all
        // three dots in the plain drawable.
        dotAnimator?.end()
        val hideAnimation = AlphaAnimation(1f, 0f)
        hideAnimation.duration = 200L
        val interpolator = ViewAnimations.createInterpolator()
        if (interpolator != null) {
            hideAnimation.interpolator = interpolator
        }
        hideAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                // The layout is removed only after the 200 ms fade, so the fade stays visible for
                // its whole length.
                loadingLayout?.visibility = View.GONE
            }
            override fun onAnimationRepeat(animation: Animation) {}
        })
        loadingLayout?.startAnimation(hideAnimation)
    }

    /**
     * Versions compare by number, part by part: 3 and above show the user info, lower ones (or
     * none) get the version-too-low dialog.
     */
    fun checkVersion() {
        if (compareVersion(dypayVersion, "3") >= 0) {
            showFallbackInfo()
        } else {
            showErrorDialog("-99", "抖音版本过低，请升级后重试") {
                finishWithResult(PayResultCodes.versionLow)
            }
        }
    }

    /**
     * Returns the first nonzero difference between numeric parts, padding the shorter list with
     * zeros and reading a non-numeric part as 0. For example, 2.9 against 3 gives -1, so the
     * dialog shows; 3.0.1 gives 0, 0 and then 1; an empty version reads as [0] and gives -3.
     */
    private fun compareVersion(version: String, other: String): Int {
        val parts = version.split(".").map { it.toIntOrNull() ?: 0 }
        val otherParts = other.split(".").map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(parts.size, otherParts.size)) {
            val difference = parts.getOrElse(i) { 0 } - otherParts.getOrElse(i) { 0 }
            if (difference != 0) return difference
        }
        return 0
    }

    fun showUserInfo(nickname: String?, iconUrl: String?) {
        // A null or empty value leaves the view untouched and untagged, so showContent does not
        // reveal it.
        if (!nickname.isNullOrEmpty()) {
            nicknameView?.tag = 1
            nicknameView?.text = nickname
        }
        if (!iconUrl.isNullOrEmpty()) {
            avatarView?.tag = 1
            ImageLoader.getInstance().loadImage(activity, iconUrl, avatarView)
        }
    }

    fun showErrorDialog(code: String?, message: String?, onConfirm: () -> Unit) {
        if (activity == null) return
        // The dialog is built once per page and then shown again on later calls; its title falls
        // back to the network error string when message is empty.
        if (errorDialog == null) {
            val builder = DialogFactory.newBuilder(activity)
                .setTitle(if (TextUtils.isEmpty(message)) activity.getString(R.string.cj_pay_network_error) else message)
                .setContent("").setLeftButtonText("").setRightButtonText("")
                .setSingleButtonText(activity.getString(R.string.cj_pay_i_know))
                .setLeftButtonListener(null).setRightButtonListener(null)
                .setSingleButtonListener {
                    errorDialog?.dismiss()
                    onConfirm.invoke()
                }
                .setWidth(0).setHeight(0)
                .setLeftButtonColor(activity.resources.getColor(R.color.cj_pay_color_gray_202))
                .setLeftButtonBold(false)
            errorDialog = DialogFactory.create(
                builder.setRightButtonColor(activity.resources.getColor(R.color.cj_pay_color_new_blue))
                    .setRightButtonBold(false)
                    .setSingleButtonColor(activity.resources.getColor(R.color.cj_pay_color_new_blue))
                    .setSingleButtonBold(false)
                    .setThemeResId(R.style.CJ_Pay_Dialog_Without_Layer)
            )
        }
        errorDialog?.let { DialogUtils.showSafely(it, activity) }
    }

    fun handlePayResult(success: Boolean, code: String?, message: String?) {
        // Runs on the calling thread and does nothing more on success; on failure it reports
        // orderFailed and finishes only after the user confirms the dialog.
        hideLoading()
        if (!success) {
            showErrorDialog(code, message) {
                CJPayCallBackCenter.getInstance().getOuterPayCallback()?.onPayResult(PayResultCodes.toJsonResult(PayResultCodes.orderFailed))
                activity?.finish()
            }
        }
    }

    fun finishWithResult(pair: Pair<String, String>) {
        // The pair becomes the JSON result for the outer callback before the activity finishes;
        // with no callback registered, only the finish happens.
        CJPayCallBackCenter.getInstance().getOuterPayCallback()?.onPayResult(PayResultCodes.toJsonResult(pair))
        activity?.finish()
    }

    fun onResult(success: Boolean, code: String?, message: String?) {
        // Moves to the UI thread because the view and dialog work below must run there; without an
        // Activity nothing runs.
        activity?.runOnUiThread {
            hideLoading()
            if (success) {
                showContent()
                // Reports result 1 with empty error fields; a failure sends no result event from
                // here.
                reportResult("1", "", "")
            } else {
                showErrorDialog(code, message) {
                    CJPayCallBackCenter.getInstance().getOuterPayCallback()?.onPayResult(PayResultCodes.toJsonResult(PayResultCodes.orderFailed))
                    activity.finish()
                }
            }
        }
    }

    private fun applyWindowFlags() {
        WindowUtils.adjustStatusBar(activity?.window, rootView, false)
        // FLAG_SECURE keeps the window's content out of screenshots and non-secure displays.
        FlagUtils.setWindowFlag(activity, WindowManager.LayoutParams.FLAG_SECURE)
    }

    private fun reportOpenDouyin() {
        val params = JSONObject()
        // A failed put is swallowed, and the event is still sent with whatever fields were added
        // before it.
        try {
            params.put("result", "0")
            params.put("douyin_version", DouyinUtils.getDouyinVersion(activity))
        } catch (ignored: Exception) {}
        CJPayEventTracker.getInstance().onEvent("wallet_cashier_opendouyin_loading", params)
    }

    private fun reportResult(result: String, errorCode: String, errorMessage: String) {
        val params = JSONObject()
        try {
            params.put("result", result)
            params.put("error_code", errorCode)
            params.put("error_message", errorMessage)
            params.put("douyin_version", DouyinUtils.getDouyinVersion(activity))
            params.put("loading_time", System.currentTimeMillis() - loadingStartTime)
        } catch (ignored: Exception) {}
        CJPayEventTracker.getInstance().onEvent("wallet_cashier_douyincashier_result", params)
    }

    // Moves, scales and fades the user info in from around the middle of the screen
    private fun playEnterAnimation() {
        if (userInfoLayout == null || !DialogUtils.isActivityAlive(activity)) return
        // Measuring with UNSPECIFIED fills measuredWidth and measuredHeight from the content, even
        // if the container has not been laid out since it became visible.
        userInfoLayout?.measure(
            View.MeasureSpec.makeMeasureSpec(RelativeLayout.LayoutParams.WRAP_CONTENT, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(RelativeLayout.LayoutParams.WRAP_CONTENT, View.MeasureSpec.UNSPECIFIED)
        )
        val width = userInfoLayout!!.measuredWidth
        val height = userInfoLayout!!.measuredHeight
        val screenHeight = DouyinUtils.getScreenHeight(activity)
        val statusBarHeight = DouyinUtils.getStatusBarHeight(activity)
        
        // ScaleAnimation pivots at the top-left, so the 0.8-scale view is shifted by 10% of its
        // width to sit centred; a width of 300 gives 30.
        val startX = width * (1 - 0.8f) / 2f
        // Starts the scaled view near the vertical middle of the screen, less the status bar and
        // 88 dp, and the translation ends at the laid-out spot. For example, a screen of 2000,
        // height 100, status bar 60 and 264 px for 88 dp give 1000 - 40 - 60 - 264 = 636.
        val startY = (screenHeight / 2).toFloat() - (height * 0.8f / 2f) - statusBarHeight - DouyinUtils.dp2px(activity, 88f)
        
        val translateAnimation = TranslateAnimation(startX, 0f, startY, 0f)
        translateAnimation.duration = 300L
        val scaleAnimation = ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f)
        scaleAnimation.duration = 300L
        val alphaAnimation = AlphaAnimation(0.0f, 1.0f)
        alphaAnimation.duration = 300L
        
        val animationSet = AnimationSet(true)
        animationSet.addAnimation(scaleAnimation)
        animationSet.addAnimation(translateAnimation)
        animationSet.addAnimation(alphaAnimation)
        
        val interpolator = ViewAnimations.createInterpolator()
        if (interpolator != null) {
            animationSet.interpolator = interpolator
        }
        animationSet.fillAfter = true
        userInfoLayout?.startAnimation(animationSet)
    }

    // Highlights the three loading dots one after another
    private fun startDotAnimation() {
        // With no root view or no Activity no animator is created, so hideLoading has nothing to
        // end.
        if (rootView == null) return
        val dots = ArrayList<ImageView>()
        dots.add(rootView.findViewById(R.id.dy_brand_loading_dot_iv1))
        dots.add(rootView.findViewById(R.id.dy_brand_loading_dot_iv2))
        dots.add(rootView.findViewById(R.id.dy_brand_loading_dot_iv3))   
        if (activity == null) return
        // Integer values truncate over each 750 ms cycle, so 0, 1 and 2 each hold for about 250 ms
        // and 3 appears only at the end of the cycle.
        dotAnimator = ValueAnimator.ofInt(0, 3).apply {
            duration = 750L
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener { 
                for (dot in dots) {
                    dot.background = activity.resources.getDrawable(R.drawable.cj_pay_dy_brand_loading_dot)
                    val index = it.animatedValue as Int
                    // The range check skips value 3, which leaves every dot plain at that moment.
                    if (index in 0..2) {
                        dots[index].background = activity.resources.getDrawable(R.drawable.cj_pay_dy_brand_loading_dot_white)
                    }
                }
            }

            start()
        }
    }
}
