/*
 * Offers a gift of coins for watching a rewarded video, in a full-screen dialog that a back press
 * or an outside tap cannot dismiss. Tapping ok tracks the click and starts the reward video. A
 * verified reward turns the ad's eCPM into coins, credits them through PayCoin, marks the gift as
 * received and opens a SuccessDialog. The end callback is invoked on close, on an unverified
 * reward or a failed credit, and after the success dialog is dismissed.
 */
package com.tools.app.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.jzdj.orange.video.R
import com.tools.app.App
import com.tools.app.MainHandler
import com.tools.app.base.AppSettings
import com.tools.app.base.BaseActivity
import com.tools.app.base.BaseDialog
import com.tools.app.common.AdHelper
import com.tools.app.common.EventTracker
import com.tools.app.common.getScreenWidth
import com.tools.app.common.showToastRes
import com.tools.app.databinding.DialogGiftCoinBinding
import com.tools.app.utils.SpanUtils
import com.tools.pay.PayCoin
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class GiftCoinDialog(context: BaseActivity, end: () -> Unit) : BaseDialog(context) {
    private val binding: DialogGiftCoinBinding = DialogGiftCoinBinding.inflate(LayoutInflater.from(context)).apply {
        setContentView(root)
        // Closing both dismisses the dialog and hands control back to the caller through end.
        close.setOnClickListener {
            dismiss()
            end.invoke()
        }
        ok.setOnClickListener {

            EventTracker.track("gift_click")
            // The first callback dismisses this dialog. The second decides the reward from
            // isRewardVerified. The third only shows a load-error toast, which leaves the dialog
            // open and end uncalled.
            AdHelper.showRewardVideo(context, { ad ->
                dismiss()
                // show an interstitial ad three seconds later on the current activity
                MainHandler.handler.postDelayed({
                    // The activity is looked up when the delay fires, and nothing is shown if
                    // there is none by then.
                    App.instance.currentActivity?.let {
                        AdHelper.showInterstitial(it)
                    }
                }, 3000)
            }, { verify ->
                if (verify.isRewardVerified) {
                    // The credit runs in a coroutine of the activity's lifecycleScope, so it is
                    // cancelled if the activity is destroyed first.
                    context.lifecycleScope.launch {
                        // coins derived from the ad's eCPM, at least one
                        val ecpm = verify.showEcpm?.ecpm?.toBigDecimalOrNull()?.toInt() ?: 0
                        // The arithmetic amounts to the eCPM divided by 1000, then truncated: an
                        // eCPM of 2500 gives 2.5, so 2 coins, while 800 gives 0, which is raised
                        // to 1.
                        val coin = (ecpm / 100f / 1000f * 100).toLong().coerceAtLeast(1)
                        if (PayCoin.addCoin(coin)) {
                            EventTracker.track("gift_suc")
                            AppSettings.hasReceiveGiftCoin = true

                            // Here end is deferred to the success dialog's dismissal, so the
                            // caller continues only after the user closes it.
                            SuccessDialog(context)
                                .setContent(
                                    SpanUtils()
                                        .append(App.instance.getString(R.string.recharge_ad_suc_part1))
                                        .append("${coin}").setForegroundColor(Color.parseColor("#EB5353"))
                                        .append(App.instance.getString(R.string.recharge_ad_suc_part2))
                                        .create()
                                )
                                .setOnDismissCallback { end.invoke() }
                                .show()
                        } else {
                            end.invoke()
                            showToastRes(R.string.recharge_ad_fail)
                        }
                    }
                } else {
                    end.invoke()
                    showToastRes(R.string.recharge_ad_fail)
                }

            }, {
                showToastRes(R.string.ad_load_error)
            })
        }

        setOnShowListener {
            EventTracker.track("gift_show")
            // Each show loads a native ad sized to 80% of the screen width and renders only the
            // first ad of the returned list. A null or empty result leaves adContainer empty.
            AdHelper.loadFeedAdWithWidth(
                context, context.getString(R.string.native_sid),
                (getScreenWidth(App.instance) * 0.8).roundToInt()
            ) {
                if (it != null) {
                    val ad = it.removeFirstOrNull()
                    if (ad != null) {
                        AdHelper.renderExpressAd(binding.adContainer, ad)
                    }
                }
            }
        }
        // With cancel and outside taps disabled, the dialog ends only through close or the ad
        // flow.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        window?.apply {
            // A ColorDrawable with no color is transparent, so only the layout's own background
            // shows over the full-screen window.
            setBackgroundDrawable(ColorDrawable())
            setGravity(Gravity.CENTER)
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

}
