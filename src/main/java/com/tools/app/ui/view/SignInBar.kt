/*
 * Shows a seven-step daily sign-in strip whose state is rebuilt by updateSignInDays from a
 * signed-day count. Signed steps get the done image and a greyed, inert icon, the next step
 * breathes and shakes, and later steps show the pending image. Tapping today's step, or the bar
 * itself, plays a rewarded video through watchAd. Only a verified reward records the day, or
 * exchanges VIP on the seventh step, then calls the dismiss callback and shows a SuccessDialog.
 * The dismiss callback is read at click time, so it may be set before or after updateSignInDays.
 */
package com.tools.app.ui.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.Drawable
import android.text.Html
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.jzdj.orange.video.R
import com.tools.app.App
import com.tools.app.MainHandler
import com.tools.app.base.AppSettings
import com.tools.app.common.AdHelper
import com.tools.app.common.EventTracker
import com.tools.app.common.findActivity
import com.tools.app.common.breathe
import com.tools.app.common.dpToPxFloat
import com.tools.app.common.setClickListeners
import com.tools.app.common.shake
import com.tools.app.common.showToastRes
import com.tools.app.common.stopBreath
import com.tools.app.common.stopShake
import com.tools.app.databinding.SignInLayoutBinding
import com.tools.app.mvi.Data
import com.tools.app.mvi.SignIn
import com.tools.app.ui.dialog.SuccessDialog
import com.tools.app.utils.Logger

class SignInBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {
    init {
        // Must precede the binding property, because init blocks and property initializers run in
        // declaration order and bind(this) needs the inflated children.
        inflate(context, R.layout.sign_in_layout, this)
    }

    private val binding: SignInLayoutBinding = SignInLayoutBinding.bind(this)
    /**
     * Icon that a tap on the bar is forwarded to; stays null when today's step is not among steps
     * 0 to 5 or the user already has VIP data.
     */
    private var todaySignView: View? = null

    // Invoked with 1 when closed by the user and with 0 after a successful sign-in.
    private var dismissCallback: ((Int) -> Unit)? = null

    /**
     * Returns silently when no activity can be found. The first callback schedules an interstitial
     * load 3000 ms later for whatever activity is current then. onReward runs only when the reward
     * is verified; otherwise a failure toast is shown.
     */
    private fun watchAd(onReward: () -> Unit) {
        val activity = findActivity() ?: return
        AdHelper.showRewardVideo(activity, {
            MainHandler.handler.postDelayed({
                App.instance.currentActivity?.let { AdHelper.loadInterstitial(it) }
            }, 3000)
        }, { listener ->
            if (listener.isRewardVerified) {
                onReward()
            } else {
                showToastRes(R.string.sign_in_fail)
            }
        }, {
            showToastRes(R.string.ad_load_error)
        })
    }

    fun setSignInBackground(background: Drawable?) {
        binding.bg.setImageDrawable(background)
    }

    /**
     * Turns step6light through a full circle every 5000 ms at constant speed and restarts forever;
     * it runs only between window attach and detach.
     */
    private val animator: ValueAnimator = ValueAnimator.ofFloat(0f, 360f).apply {
        duration = 5000
        interpolator = LinearInterpolator()
        addUpdateListener {
            binding.step6light.rotation = it.animatedValue as Float
        }
        repeatCount = ValueAnimator.INFINITE
        repeatMode = ValueAnimator.RESTART
    }

    init {
        // Makes a tap anywhere on the bar act like a tap on today's icon; it does nothing when
        // todaySignView is null.
        setOnClickListener {
            todaySignView?.performClick()
        }
        binding.close.setOnClickListener {
            EventTracker.track("signin_close")
            dismissCallback?.invoke(1)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        animator.start()
    }

    override fun onDetachedFromWindow() {
        // Cancelled before super so rotation updates stop once the view leaves the window.
        animator.cancel()
        super.onDetachedFromWindow()
    }

    fun setCloseVisible(visible: Boolean) {
        binding.close.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setDaysBottomMargin(margin: Int) {
        val params = binding.days.layoutParams as ConstraintLayout.LayoutParams
        params.bottomMargin = margin
        binding.days.layoutParams = params
    }

    /**
     * For day 2 the text is built from sign_in_days_desc with arguments 2 and 5 (days done and
     * days left); from 7 upward the fixed seven-day text is used.
     */
    fun updateSignInDays(day: Int) {
        Logger.log("updateSignInDays $day")
        binding.days.text = Html.fromHtml(
            if (day >= 7) context.getString(
                R.string.sign_in_desc_7
            ) else context.getString(
                R.string.sign_in_days_desc, day, 7 - day
            )
        )
        binding.max.visibility = if (day < 7) View.VISIBLE else View.GONE

        val views = arrayOf(
            binding.step0, binding.step1, binding.step2, binding.step3, binding.step4, binding.step5, binding.step6
        )
        // Holds six icons for seven steps, so getOrNull returns null at i = 6; the last step's tap
        // is wired separately below.
        val texts = arrayOf(
            binding.step0Ic, binding.step1Ic, binding.step2Ic, binding.step3Ic, binding.step4Ic, binding.step5Ic
        )
        // For example, day 3 sets progress to 30.
        binding.progressBar.progress = day * 10
        // Reached from day 6 on, so step 7 can be claimed after six signed days.
        if (day >= 6 && !Data.hasVipData) {
            setClickListeners(binding.step6Ic, binding.step6light) {
                EventTracker.track("signin_click_7")
                watchAd {
                    SignIn.exchangeVip { success ->
                        if (success) {
                            // The dismiss callback fires before the dialog is shown, and only on a
                            // successful exchange.
                            dismissCallback?.invoke(0)
                            findActivity()?.let { activity ->
                                SuccessDialog(activity).setContentRes(R.string.sign_in_7_title)
                                    .setContent(
                                        Html.fromHtml(activity.getString(R.string.exchange_vip_success, 1))
                                    )
                                    .show()
                            }
                        }
                    }
                }
            }
        }
        // Cleared first so a tap on the bar cannot reach an icon from an earlier call.
        todaySignView = null
        var index = 0
        // For day 2 without VIP: steps 0 and 1 are signed, step 2 becomes today, and steps 3 to 6
        // stay pending. With VIP data, step 2 also takes the pending branch.
        for (i in views.indices) {
            if (day >= i + 1) {
                views[i].setImageResource(R.drawable.sign_in_yes)
                views[i].stopBreath()
                texts.getOrNull(index)?.apply {
                    // Zero saturation turns the icon grey.
                    colorFilter = ColorMatrixColorFilter(ColorMatrix().apply {
                        setSaturation(0f)
                    })
                    stopShake()
                    setOnClickListener(null)
                }
            } else {
                val text = texts.getOrNull(index)
                text?.colorFilter = null
                // Only the first unsigned step can match, because index equals i.
                if (day == index && !Data.hasVipData) {
                    views[i].setImageResource(R.drawable.sign_in_now)
                    views[i].breathe()
                    texts.getOrNull(index)?.let { today ->
                        todaySignView = today
                        today.shake()
                        // Sets the pivot at 14 dp, 28 dp for this icon's transforms.
                        today.pivotX = dpToPxFloat(14f)
                        today.pivotY = dpToPxFloat(28f)
                        today.setOnClickListener {
                            EventTracker.track("signin_click_${day + 1}")
                            today.stopShake()
                            // Checked again at click time, since VIP data may have changed after
                            // the listener was bound.
                            if (!Data.hasVipData) {
                                watchAd {
                                    SignIn.recordToday()
                                    dismissCallback?.invoke(0)
                                    today.findActivity()?.let { activity ->
                                        val day = AppSettings.signDays
                                        SuccessDialog(activity)
                                            .setContentRes(R.string.sign_in_success)
                                            .setContent(
                                                SignIn.rewardFor(day)
                                            )
                                            .show()
                                    }
                                }
                            }
                        }
                    }
                } else {
                    views[i].setImageResource(R.drawable.sign_in_no)
                    views[i].stopBreath()
                    texts.getOrNull(index)?.apply {
                        stopShake()
                        setOnClickListener(null)
                    }
                }
            }
            index++
        }
    }

    fun setDismissCallback(callback: (Int) -> Unit) {
        dismissCallback = callback
    }
}
