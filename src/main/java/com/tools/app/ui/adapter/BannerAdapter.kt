/*
 * Shows one RecyclerView row that hosts an image carousel of BannerData plus four floating coin
 * bubbles, and turns taps on either into rewarded video ads. Call setLifecycleOwner before the row
 * can bind, since binding stops early while no owner is set, and setItems feeds the carousel. A
 * banner tap opens a drama by id, goes to the ME tab once today's sign-in is done, or else shows
 * an ad that records a sign-in or exchanges VIP. A bubble tap shows an ad whose eCPM sets a coin
 * reward, and a paid bubble is switched off in AppSettings, which refreshBubbles then reads again.
 */
package com.tools.app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.text.Html
import android.graphics.Color
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.jzdj.orange.video.R
import com.tools.app.App
import com.tools.app.MainHandler
import com.tools.app.base.AppSettings
import com.tools.app.base.BaseViewHolderWithBinding
import com.tools.app.common.AdHelper
import com.tools.app.common.EventTracker
import com.tools.app.common.dpToPxFloat
import com.tools.app.common.dpToPxInt
import com.tools.app.common.findActivity
import com.tools.app.common.loadImage
import com.tools.app.common.openCsjDrama
import com.tools.app.common.showToastRes
import com.tools.app.common.startUpDown
import com.tools.app.common.stopUpDown
import com.tools.app.databinding.ItemBannerBinding
import com.tools.app.mvi.BannerData
import com.tools.app.mvi.SignIn
import com.tools.app.ui.MainActivity
import com.tools.app.ui.dialog.SuccessDialog
import com.tools.app.utils.SpanUtils
import com.tools.pay.PayCoin
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.RectangleIndicator
import kotlinx.coroutines.launch

class BannerAdapter : RecyclerView.Adapter<BaseViewHolderWithBinding<ItemBannerBinding>>() {

    /**
     * Data for the inner carousel adapter; setItems empties it and refills it in place.
     */
    private var items: MutableList<BannerData> = mutableListOf()
    /**
     * Bubble views of the latest created row, in index order 0 to 3, so the list position matches
     * the AppSettings bubble index.
     */
    private val bubbles = mutableListOf<View>()
    private var lifecycleOwner: androidx.lifecycle.LifecycleOwner? = null

    /**
     * Bubbles are added here, not in onBindViewHolder, so rebinding the row never stacks extra
     * bubble views onto the root.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseViewHolderWithBinding<ItemBannerBinding> {
        val binding = ItemBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        addBubbles(binding.root)
        return BaseViewHolderWithBinding(binding)
    }

    override fun onBindViewHolder(holder: BaseViewHolderWithBinding<ItemBannerBinding>, position: Int) {
        // Returns with nothing bound until setLifecycleOwner has run; that method calls
        // notifyDataSetChanged so the row binds again.
        val owner = lifecycleOwner ?: return
        val binding = holder.binding
        binding.banner
            .addBannerLifecycleObserver(owner)
            .setAdapter(object : BannerImageAdapter<BannerData>(items) {
                override fun onBindView(
                    holder: BannerImageHolder,
                    data: BannerData,
                    position: Int,
                    size: Int,
                ) {
                    holder.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                    // An image value starting with "http" is loaded remotely, and any other value
                    // is taken as a drawable resource name in the app package.
                    if (data.image?.startsWith("http") == true) {
                        holder.imageView.loadImage(data.image)
                    } else {
                        runCatching {
                            val id = App.instance.resources.getIdentifier(
                                data.image,
                                "drawable",
                                App.instance.packageName
                            )
                            // getIdentifier gives 0 for an unknown name, so the view keeps its old
                            // image; runCatching drops any exception from the lookup.
                            if (id > 0) holder.imageView.setImageResource(id)
                        }
                    }
                    holder.imageView.setOnClickListener {
                        // A positive id marks a drama entry; all other entries act as the sign-in
                        // banner.
                        if (data.id > 0) {
                            openCsjDrama(holder.imageView.context, data.id)
                        } else if (AppSettings.signFinishToday) {
                            MainActivity.launchWithTab(holder.imageView.context, "ME")
                        } else {
                            val activity = holder.imageView.findActivity() ?: return@setOnClickListener
                            activity.watchAd {
                                if (AppSettings.signDays < 6) {
                                    SignIn.recordToday()
                                    // Read after recordToday so the dialog shows the reward for
                                    // the updated day count.
                                    val days = AppSettings.signDays
                                    SuccessDialog(activity)
                                        .setContentRes(R.string.sign_in_success)
                                        .setContent(SignIn.rewardFor(days))
                                        .show()
                                } else {
                                    // At six or more days, no further day is recorded; the VIP
                                    // exchange runs, and a dialog appears only when it reports
                                    // success.
                                    SignIn.exchangeVip { ok ->
                                        if (ok) {
                                            SuccessDialog(activity)
                                                .setContentRes(R.string.sign_in_7_title)
                                                .setContent(
                                                    Html.fromHtml(
                                                        activity.getString(R.string.exchange_vip_success, 1),
                                                    ),
                                                )
                                                .show()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            })
            .setIndicator(RectangleIndicator(binding.banner.context))
            .setIndicatorHeight(5.dpToPxInt())
            .setIndicatorSelectedWidth(20.dpToPxInt())
            .setIndicatorNormalWidth(5.dpToPxInt())
            .setIndicatorGravity(IndicatorConfig.Direction.CENTER)
            .setIndicatorMargins(binding.banner.indicatorConfig.margins.also {
                // Changes the bottom margin of the banner's own margins object to 10 dp, then
                // passes that same object back.
                it.bottomMargin = 10.dpToPxInt()
            })
            .setIndicatorSelectedColor(ContextCompat.getColor(App.instance, com.mobile.auth.R.color.colorAccent))
            .setIndicatorNormalColor(ContextCompat.getColor(App.instance, R.color.white_50))
            .setBannerRound(8f.dpToPxFloat())
    }

    /**
     * Always one row, because the carousel holds every BannerData entry itself.
     */
    override fun getItemCount(): Int = 1

    /**
     * A null list clears the carousel. notifyDataSetChanged rebinds the row, which sets a fresh
     * carousel adapter.
     */
    fun setItems(newItems: List<BannerData>?) {
        items.clear()
        items.addAll(newItems ?: emptyList())
        notifyDataSetChanged()
    }

    fun setLifecycleOwner(owner: androidx.lifecycle.LifecycleOwner) {
        lifecycleOwner = owner
        notifyDataSetChanged()
    }

    private fun addBubbles(root: ConstraintLayout) {
        // Only the newest row's bubbles stay tracked, so refreshBubbles reaches just that row.
        bubbles.clear()
        // Index 0 goes top-start, 1 top-end, 2 bottom-start and 3 bottom-end, each with random
        // margins within its corner.
        repeat(4) { index ->
            val bubble = ImageView(root.context).apply {
                tag = index
                setImageResource(R.drawable.coin_bubble)
                setOnClickListener {
                    val activity = root.findActivity() ?: return@setOnClickListener
                    bubbleClick(activity, this, index)
                }
            }
            // Each bubble picks 30, 36 or 42 dp as its square side, chosen again each time a row
            // is created.
            val size = listOf(30, 36, 42).random().dpToPxInt()
            val lp = ConstraintLayout.LayoutParams(size, size)
            when (index) {
                0 -> {
                    lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    lp.marginStart = (10..40).random().dpToPxInt()
                    lp.topMargin = (5..20).random().dpToPxInt()
                }
                1 -> {
                    lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    lp.marginEnd = (10..40).random().dpToPxInt()
                    lp.topMargin = (5..20).random().dpToPxInt()
                }
                2 -> {
                    lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    lp.marginStart = (10..40).random().dpToPxInt()
                    lp.bottomMargin = (5..20).random().dpToPxInt()
                }
                3 -> {
                    lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    lp.marginEnd = (10..40).random().dpToPxInt()
                    lp.bottomMargin = (5..20).random().dpToPxInt()
                }
            }
            root.addView(bubble, lp)
            // A bubble shows only if AppSettings still has it on, so a bubble paid earlier stays
            // hidden.
            if (AppSettings.isBubbleEnabled(index)) {
                bubble.visibility = View.VISIBLE
                // Passes 0, 300, 600 or 900 by index, so the four bubbles do not move in step.
                bubble.startUpDown(index * 300L)
            } else {
                bubble.visibility = View.GONE
            }
            bubbles.add(bubble)
        }
    }

    /**
     * Coins are paid only for a verified reward and a successful addCoin; in any other case the
     * bubble stays on and a failure toast appears.
     */
    private fun bubbleClick(activity: androidx.fragment.app.FragmentActivity, bubble: View, index: Int) {
        EventTracker.track("bubble_click")
        AdHelper.showRewardVideo(
            activity,
            onShown = null,
            onClosed = { listener ->
            MainHandler.handler().postDelayed({ AdHelper.loadInterstitial(App.instance.currentActivity ?: return@postDelayed) }, 3000)
            if (listener.isRewardVerified) {
                // The coin credit runs on the activity's lifecycleScope, so it is cancelled if the
                // activity is destroyed first.
                activity.lifecycleScope.launch {
                    // Coin reward is derived from the ad's eCPM, with a minimum of one coin
                    val ecpm = listener.showEcpm?.ecpm?.toBigDecimalOrNull()?.toInt() ?: 0
                    // The float steps come to ecpm divided by 1000, cut down: 2500 gives 2.5 and
                    // so 2 coins, and 500 gives 0.5, then 0, raised to 1.
                    val coins = (ecpm / 100.0f / 1000 * 100).toLong().coerceAtLeast(1)
                    val added = PayCoin.addCoin(coins)
                    if (added) {
                        // The bubble is switched off in AppSettings before it is hidden, so the
                        // next addBubbles or refreshBubbles leaves it hidden too.
                        AppSettings.setBubbleEnabled(index, false)
                        bubble.stopUpDown()
                        bubble.visibility = View.GONE
                        EventTracker.track("bubble_coin")
                        SuccessDialog(activity)
                            .setContent(
                                SpanUtils().append(App.instance.getString(R.string.recharge_ad_suc_part1))
                                    .append(coins.toString()).setForegroundColor(Color.parseColor("#EB5353"))
                                    .append(App.instance.getString(R.string.recharge_ad_suc_part2)).create(),
                            )
                            .show()
                    } else {
                        // addCoin returned false, so the bubble stays available for another try.
                        showToastRes(R.string.recharge_ad_fail)
                    }
                }
            } else {
                showToastRes(R.string.recharge_ad_fail)
            }
            },
            onFailed = { showToastRes(R.string.ad_load_error) },
        )
    }

    /**
     * Shared by banner sign-in taps; onReward runs only when the closed ad reports a verified
     * reward, and any other close shows the sign-in failure toast.
     */
    private fun FragmentActivity.watchAd(onReward: () -> Unit) {
        AdHelper.showRewardVideo(
            this,
            onShown = null,
            onClosed = {
            MainHandler.handler().postDelayed({ AdHelper.loadInterstitial(App.instance.currentActivity ?: return@postDelayed) }, 3000)
            if (it.isRewardVerified) onReward() else showToastRes(R.string.sign_in_fail)
            },
            onFailed = { showToastRes(R.string.ad_load_error) },
        )
    }


    /**
     * Updates only the tracked bubbles, using the same on and off rule and the same index values
     * as addBubbles.
     */
    fun refreshBubbles() {
        bubbles.forEachIndexed { index, bubble ->
            if (AppSettings.isBubbleEnabled(index)) {
                bubble.visibility = View.VISIBLE
                bubble.startUpDown(index * 300L)
            } else {
                bubble.visibility = View.GONE
            }
        }
    }
}
