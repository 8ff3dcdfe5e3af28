/*
 * Presents a bottom sheet that offers three ways to unlock one episode of a drama: a rewarded
 * video ad, a VIP purchase or spending coins. It reports the outcome through the callback as "AD",
 * "VIP", "COIN", or an empty string when nothing was unlocked. All wiring happens in init, and
 * click handlers launch their work in the host activity's lifecycleScope, so that work can outlive
 * the dialog but not the activity. Custom dramas unlock on the server through Api.unlock with
 * episodeId, while other dramas rely on the ad reward or a local coin deduction. A collector on
 * PayCoin.coinFlow keeps the balance label current until the dialog is dismissed.
 */
package com.tools.app.ui.dialog

import android.view.LayoutInflater
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleDestroyedException
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jzdj.orange.video.R
import com.tools.app.App
import com.tools.app.MainHandler
import com.tools.app.base.AppSettings
import com.tools.app.base.BaseActivity
import com.tools.app.common.AdHelper
import com.tools.app.common.EventTracker
import com.tools.app.common.showToastRes
import com.tools.app.databinding.DialogUnlockBinding
import com.tools.app.db.Drama
import com.tools.app.mvi.Api
import com.tools.app.mvi.Data
import com.tools.app.ui.RechargeActivity
import com.tools.app.ui.VipActivity
import com.tools.pay.PayCoin
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.collectLatest
import kotlin.coroutines.resumeWithException

class UnlockDialog(
    context: BaseActivity,
    private val drama: Drama,
    private val episodeNumber: Int,
    private val episodeId: String,
    callback: (String) -> Unit
) : BottomSheetDialog(context) {
    /**
     * Kept as BaseActivity so showLoading, hideLoading and the activity lifecycle are reachable
     * from the handlers.
     */
    private val activity: BaseActivity = context
    private val binding = DialogUnlockBinding.inflate(LayoutInflater.from(activity))
    /**
     * Holds the balance collector started at the end of init; the dismiss listener cancels it and
     * clears it.
     */
    private var job: Job? = null

    init {
        setContentView(binding.root)
        binding.title.text = "${drama.name}·第${episodeNumber}集"
        // The price shown is Data.cacheTimeout, the same value compared against the balance and
        // deducted in the coin handler.
        binding.coinDesc.text =
            activity.getString(R.string.cost_coin_to_unlock, Data.cacheTimeout)

        // Uses dismiss rather than cancel, so the cancel listener does not fire and the callback
        // receives "" only once here.
        binding.close.setOnClickListener {
            dismiss()
            callback.invoke("")
        }
        // Custom dramas show a single-episode ad text, while the other text is formatted with
        // Data.pageSize.
        binding.adDesc.text = if (drama.type == "custom") {
            activity.getString(R.string.watch_ad_full_to_unlock)
        } else {
            activity.getString(R.string.watch_ad_full_to_unlock_n, Data.pageSize)
        }
        binding.adBtn.setOnClickListener {
            EventTracker.onEvent("unlock_ad_click")
            // The first lambda posts an interstitial 3000 ms later on whichever activity is
            // current at that moment, which may not be this one.
            AdHelper.showRewardVideo(activity, {
                MainHandler.handler().postDelayed({
                    App.instance().currentActivity?.let { AdHelper.showInterstitial(it) }
                }, 3000)
            }, {
                if (it.isRewardVerified) {
                    if (drama.type == "custom") {
                        // An empty episodeId skips the server call and reports "" after
                        // dismissing.
                        activity.lifecycleScope.launch {
                            val r = if (episodeId.isNotEmpty()) {
                                Api.unlock(episodeId, true)
                            } else {
                                false
                            }
                            dismiss()
                            callback.invoke(if (r) "AD" else "")
                        }
                    } else {
                        // Non-custom dramas need no server call, because a verified reward alone
                        // counts as the unlock.
                        dismiss()
                        callback.invoke("AD")
                    }
                } else {
                    showToastRes(R.string.unlock_fail)
                }
            }, {
                showToastRes(R.string.ad_load_error)
            })
        }
        binding.vipCard.setOnClickListener {
            EventTracker.onEvent("unlock_vip_click")
            // The lambda passed to VipActivity dismisses the dialog and reports "VIP"; VipActivity
            // decides when it runs.
            VipActivity.start(activity, "unlock_dialog", drama) {
                dismiss()
                callback.invoke("VIP")
            }
        }
        // The listener is attached before the stored value is applied, so restoring a true setting
        // writes that same value back.
        binding.checkBox.setOnCheckedChangeListener { _, b ->
            AppSettings.setNotRemindCoinCost(b)
        }
        binding.checkBox.isChecked = AppSettings.isNotRemindCoinCost()
        binding.coinBtn.setOnClickListener {
            EventTracker.onEvent("unlock_coin_click")
            // For example, with a balance of 5 and a cost of 10, the user gets a toast and is sent
            // to recharge without any deduction.
            if (PayCoin.getCoin() < Data.cacheTimeout) {
                showToastRes(R.string.coin_not_enough)
                RechargeActivity.start(activity, true)
                // wait vip coming: check again once the activity is resumed after having been paused
                activity.lifecycleScope.launch {
                    // Adding an observer to a resumed activity replays ON_RESUME at once, so
                    // hasPaused ensures that only a return from the recharge screen resumes the
                    // coroutine.
                    suspendCancellableCoroutine<Unit> { cancellableContinuation ->
                        var hasPaused = false
                        val observer = object : LifecycleEventObserver {
                            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                                if (event == Lifecycle.Event.ON_PAUSE) {
                                    hasPaused = true
                                } else if (event == Lifecycle.Event.ON_RESUME) {
                                    if (hasPaused) {
                                        activity.lifecycle.removeObserver(this)
                                        // runCatching sends any exception from dismiss or the
                                        // callback into the continuation instead of the lifecycle
                                        // dispatch.
                                        cancellableContinuation.resumeWith(kotlin.runCatching {
                                            // Only VIP status is rechecked; after buying coins the
                                            // dialog stays open and waits for another tap.
                                            if (Data.hasVipData()) {
                                                dismiss()
                                                callback.invoke("VIP")
                                            }
                                        })
                                    }
                                } else if (event == Lifecycle.Event.ON_DESTROY) {
                                    activity.lifecycle.removeObserver(this)
                                    // Ends the waiting coroutine if the activity is destroyed
                                    // before the user returns.
                                    cancellableContinuation.resumeWithException(LifecycleDestroyedException())
                                }
                            }
                        }
                        activity.lifecycle.addObserver(observer)
                        // Detaches the observer if the scope is cancelled before either event
                        // arrives.
                        cancellableContinuation.invokeOnCancellation {
                            activity.lifecycle.removeObserver(observer)
                        }
                    }
                }
            } else {
                activity.lifecycleScope.launch {
                    // The loading indicator spans the suspend call and is hidden at 149 only if
                    // that call returns normally.
                    activity.showLoading(activity.getString(R.string.unlock_ing))
                    val r =
                        if (drama.type != "custom") {
                            PayCoin.subCoin(
                                Data.cacheTimeout,
                                "${drama.source}-${drama.dramaId}-${episodeNumber}"
                            )
                        } else {
                            if (episodeId.isNotEmpty()) {
                                Api.unlock(episodeId)
                            } else {
                                false
                            }
                        }
                    activity.hideLoading()
                    if (r) {
                        dismiss()
                        showToastRes(R.string.unlock_success)
                        callback.invoke("COIN")
                    } else {
                        // On failure the dialog stays open for another try, but the callback still
                        // receives "".
                        showToastRes(R.string.unlock_fail)
                        callback.invoke("")
                    }
                }
            }
        }
        // Runs on every close path, so the coin collector never outlives the dialog.
        setOnDismissListener {
            job?.cancel()
            job = null
        }
        // Fires for back press or outside touch, which close the dialog without any other handler
        // reporting.
        setOnCancelListener {
            callback.invoke("")
        }
        job = activity.lifecycleScope.launch {
            // collectLatest keeps the label on the newest balance even when updates arrive
            // quickly.
            PayCoin.coinFlow.collectLatest {
                binding.coinTitle.text =
                    activity.getString(R.string.coin_balance, it)
            }
        }
    }
}
