/*
 * Builds the profile tab, which shows VIP status, user name and avatar, the coin balance, a daily
 * sign-in bar and entries to recharge, VIP purchase, history, follows, settings and contact. Once
 * the view is created, three coroutines tied to the view lifecycle redraw the views from the VIP
 * state, coin and sign-in flows. A sign-in first plays a rewarded video ad through watchAdThenRun.
 * Only a verified reward then records the day or, once six days are stored, exchanges the streak
 * for VIP.
 */
package com.tools.app.ui

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.dialog.TipDialog
import com.jzdj.orange.video.R
import com.tools.app.App
import com.tools.app.DetailPageEvent
import com.tools.app.MainHandler
import com.tools.app.base.AppSettings
import com.tools.app.base.BaseActivity
import com.tools.app.base.BaseFragment
import com.tools.app.common.AdHelper
import com.tools.app.common.EventTracker
import com.tools.app.common.clipToRoundedOutline
import com.tools.app.common.copyToClipboard
import com.tools.app.common.dpToPxInt
import com.tools.app.common.loadImage
import com.tools.app.common.setClickListeners
import com.tools.app.common.showToastRes
import com.tools.app.databinding.FragmentMeBinding
import com.tools.app.flowbus.post
import com.tools.app.mvi.Data
import com.tools.app.mvi.SignIn
import com.tools.app.ui.dialog.CustomerPhoneDialog
import com.tools.app.ui.dialog.GiftCoinDialog
import com.tools.app.ui.dialog.SuccessDialog
import com.tools.app.utils.SpanUtils
import com.tools.pay.PayCoin
import com.tools.pay.PaySdk
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class MeFragment : BaseFragment() {

    /**
     * The binding is inflated once per fragment instance, so the same root view is returned each
     * time onCreateView runs.
     */
    private val binding by lazy { FragmentMeBinding.inflate(layoutInflater) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the native ad is requested again each time the tab returns to
        // the foreground.
        AdHelper.loadAndShowNative(binding.adView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.avatar.setOnClickListener(::onAvatarClick)
        setClickListeners(binding.gold, binding.toRecharge) {
            RechargeActivity.start(requireActivity(), false)
        }
        binding.vipPay.setOnClickListener(::onVipPayClick)
        binding.recently.setOnClickListener(::onHistoryClick)
        binding.collect.setOnClickListener(::onFollowClick)
        binding.setting.setOnClickListener(::onSettingsClick)
        binding.contact.setOnClickListener(::onContactClick)
        binding.adView.clipToRoundedOutline(10f)
        // The bar has its own background cleared and its close control hidden.
        binding.signInBar.setSignInBackground(null)
        binding.signInBar.setCloseVisible(false)
        binding.signInBar.setDaysBottomMargin(8.dpToPxInt())
        binding.signInBtn.setOnClickListener(::onSignInClick)
        // New users get the gift coins once: the dialog shows until they are received.
        if (!AppSettings.hasReceiveGiftCoin) GiftCoinDialog(requireActivity() as BaseActivity) {}.show()
        viewLifecycleOwner.lifecycleScope.launch {
            Data.vipStateFlow.collectLatest {
                val info = it?.userInfo
                // The branch follows Data.hasVipData() rather than the emitted value, so a
                // non-null state can still render the non-VIP texts.
                if (Data.hasVipData()) {
                    binding.vipBadge.isVisible = true
                    binding.vipPay.text = getString(R.string.renewal_vip_now)
                    binding.date.text = getString(R.string.vip_expire, it?.expireDate)
                    binding.vipDesc.text = getString(R.string.vip_expire, it?.expireDate)
                } else {
                    binding.vipBadge.isVisible = false
                    binding.vipPay.text = getString(R.string.pay_vip_now)
                    binding.date.text = getString(R.string.not_vip)
                    binding.vipDesc.text = getString(R.string.vip_desc)
                }
                if (info != null) {
                    // Shows bizId when it is non-empty, otherwise falls back to id.
                    binding.name.text =
                        "${info.bizId.ifEmpty { info.id }}"

                    binding.avatar.loadImage(info.avatar, R.drawable.avatar)
                } else {
                    binding.name.text = getString(R.string.app_name)
                    binding.avatar.setImageResource(R.drawable.avatar)
                }
            }
        }
        // Requests user data each time the view is created.
        Data.queryUser()
        viewLifecycleOwner.lifecycleScope.launch {
            PayCoin.coinFlow.collectLatest {
                // The empty first span leaves only the coin number, which is drawn in
                // colorPrimary.
                binding.gold.text =
                    SpanUtils().append("").append(it.toString()).setForegroundColor(
                        ContextCompat.getColor(App.instance(), R.color.colorPrimary)
                    ).create()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // combine emits only after both flows have produced a value, then again whenever
            // either one changes, so button and bar stay in step.
            combine(SignIn.signedFlow(), SignIn.daysFlow()) { signed, days -> signed to days }
                .collect { (signed, days) ->
                    binding.signInBar.updateSignInDays(days)
                    if (!signed) {
                        binding.signInBtn.isEnabled = true
                        binding.signInBtn.setIconResource(R.drawable.watch_ad)
                        binding.signInBtn.setText(R.string.sign_in_now)
                    } else {
                        binding.signInBtn.isEnabled = false
                        // Resource id 0 removes the icon once today's sign-in is done.
                        binding.signInBtn.setIconResource(0)
                        binding.signInBtn.setText(R.string.sign_in_finish)
                    }
                }
        }
    }

    /**
     * The streak changes only after watchAdThenRun reports a verified reward, never on the click
     * alone.
     */
    private fun onSignInClick(view: View) {
        EventTracker.track("signin_click_me")
        val activity = requireActivity()
        activity.watchAdThenRun {
            // Below six stored days a normal day is recorded. For example, signDays 6 or more
            // skips recording and tries the VIP exchange instead.
            if (AppSettings.signDays < 6) {
                SignIn.recordToday()
                // Read after recordToday, so the reward shown matches whatever count recordToday
                // stored.
                val days = AppSettings.signDays
                SuccessDialog(activity).setContentRes(R.string.sign_in_success)
                    .setContent(SignIn.rewardFor(days)).show()
            } else {
                SignIn.exchangeVip {
                    // Only a successful exchange shows a dialog. On false the user gets no
                    // feedback here.
                    if (it) {
                        SuccessDialog(requireActivity()).setContentRes(R.string.sign_in_7_title)
                            .setContent(
                                Html.fromHtml(
                                    requireActivity().getString(
                                        R.string.exchange_vip_success,
                                        1
                                    )
                                )
                            ).show()
                    }
                }
            }
        }
    }


    private fun onContactClick(view: View) {
        // A non-empty pkgText switches contact from the email tip dialog to the phone dialog.
        if (Data.pkgText.isNotEmpty()) {
            CustomerPhoneDialog(requireActivity(), Data.pkgText).show()
        } else {
            TipDialog(requireActivity()).setTitle(getString(R.string.contact_us))
                .setContent(getString(R.string.email))
                .setRightButton(getString(R.string.copy)) {
                    copyEmail(it)
                }.show()
        }
    }

    /**
     * The view parameter only satisfies the click callback and is not used.
     */
    private fun copyEmail(view: View) {
        copyToClipboard(getString(R.string.email))
    }


    private fun onSettingsClick(view: View) {
        activity?.startActivity(Intent(activity, SettingActivity::class.java))
    }

    private fun onFollowClick(view: View) {
        FeedActivity.start(requireActivity(), FeedActivity.TYPE_FOLLOW)
    }

    private fun onHistoryClick(view: View) {
        FeedActivity.start(requireActivity(), FeedActivity.TYPE_HISTORY)
    }

    private fun onVipPayClick(view: View) {
        // Opens the VIP page with an empty string argument, then posts DetailPageEvent one second
        // later.
        VipActivity.start(requireActivity(), "")
        post(DetailPageEvent, delay = 1000)
    }

    private fun onAvatarClick(view: View) {
        // Non-VIP users get no response from an avatar tap.
        if (Data.hasVipData()) {
            PaySdk.openSubInfo(requireActivity())
        }
    }

    /**
     * 播放激励视频广告，奖励验证通过后执行 [action]，否则提示签到失败。
     */
    private fun FragmentActivity.watchAdThenRun(action: () -> Unit) {
        // Does not run action when the ad fails to load.
        AdHelper.showRewardVideo(
            this,
            onShown = {
                MainHandler.handler().postDelayed({
                    loadNextRewardVideo()
                }, 3000)
            },
            onClosed = { reward -> // 奖励验证发放
                if (reward.isRewardVerified) {
                    action()
                } else {
                    showToastRes(R.string.sign_in_fail)
                }
            },
            onFailed = { message ->
                showToastRes(R.string.ad_load_error)
            }
        )
    }

    /**
     * Loads against whichever activity is current at that moment, because the delayed call may run
     * after the original activity is gone. It does nothing if there is none.
     */
    private fun loadNextRewardVideo() {
        App.instance().currentActivity?.let {
            AdHelper.loadRewardVideo(it)
        }
    }


}
