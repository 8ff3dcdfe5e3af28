/*
 * Shows a full-screen dialog that offers to unlock an episode of a drama by watching a reward
 * video. Once the dialog appears, a native feed ad is rendered inside it. Every exit reports
 * through the single callback. It sends an empty string when the user closes or cancels, when no
 * episode id is set, or when a custom drama's server unlock fails, and "AD" once a verified reward
 * completes the unlock.
 */
package com.tools.app.ui.dialog

import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.jzdj.orange.video.R
import com.tools.app.App
import com.tools.app.MainHandler
import com.tools.app.base.BaseActivity
import com.tools.app.base.BaseDialog
import com.tools.app.common.AdHelper
import com.tools.app.common.EventTracker
import com.tools.app.common.getScreenWidth
import com.tools.app.common.showToastRes
import com.tools.app.databinding.DialogUnlockAdBinding
import com.tools.app.db.Drama
import com.tools.app.mvi.Api
import com.tools.app.mvi.Data
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

class AdUnlockDialog(
    context: BaseActivity,
    private val drama: Drama,
    private val episodeIndex: Int,
    private val episodeId: String,
    callback: (code: String) -> Unit
) : BaseDialog(context) {

    private val activity = context
    private val binding = DialogUnlockAdBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        binding.close.setOnClickListener { onCloseClick(callback) }

        val desc = context.getString(R.string.watch_ad_full_to_unlock_n, Data.pageSize)
        val ss = SpannableString(desc)
        // highlight the number, which starts two characters before the end of the text
        val start = desc.length - 2
        // The span covers as many characters as Data.pageSize has digits, so a two-digit page size
        // ends the span exactly at the end of the text.
        val end = start + Data.pageSize.toString().length
        val color = ContextCompat.getColor(App.getInstance(), com.mobile.auth.R.color.colorPrimary)
        ss.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        ss.setSpan(AbsoluteSizeSpan(20, true), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        binding.desc.text = ss
        binding.ok.setOnClickListener { onWatchClick(callback) }

        setOnCancelListener { onCancel(callback) }
        setOnShowListener { onShowAd() }
        window?.run {
            // A default ColorDrawable is transparent, so only the layout's own background shows
            // across the full-screen window.
            setBackgroundDrawable(ColorDrawable())
            setGravity(Gravity.CENTER)
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    private fun onShowAd() {
        EventTracker.track("unlock_ad_show")
        // The requested ad width is 80% of the screen, so 1080 px gives 864. Only the first ad of
        // the returned list is rendered, and a null or empty list leaves the container empty.
        AdHelper.loadFeedAdWithWidth(
            activity,
            activity.getString(R.string.native_sid),
            (getScreenWidth(App.getInstance()) * 0.8).roundToInt()
        ) { ads ->
            ads?.removeFirstOrNull()?.let { ad ->
                AdHelper.renderExpressAd(binding.adContainer, ad)
            }
        }
    }

    private fun onCloseClick(callback: (code: String) -> Unit) {
        // dismiss() does not fire the cancel listener, so the close button and onCancel each send
        // the empty code once.
        dismiss()
        callback.invoke("")
    }

    private fun onWatchClick(callback: (code: String) -> Unit) {
        EventTracker.track("unlock_ad_click")
        AdHelper.showRewardVideo(activity, { _ ->
            MainHandler.handler().postDelayed({
                App.getInstance().currentActivity?.let {
                    AdHelper.showInterstitial(it)
                }
            }, 3000)
        }, { listener ->
            if (listener.isRewardVerified) {
                EventTracker.track("unlock_ad_suc")
                dismiss()
                // Only custom dramas need a server-side unlock; for other types the verified
                // reward alone counts and "AD" is sent at once.
                if (drama.type == "custom") {
                    scope.launch {
                        if (episodeId.isEmpty()) {
                            callback.invoke("")
                            return@launch
                        }
                        val success = Api.unlock(episodeId, true)
                        callback.invoke(if (success) "AD" else "")
                    }
                } else {
                    callback.invoke("AD")
                }
            } else {
                showToastRes(R.string.unlock_fail)
            }
        }, {
            showToastRes(R.string.ad_load_error)
        })
    }

    private fun onCancel(callback: (code: String) -> Unit) {
        callback.invoke("")
    }

}
