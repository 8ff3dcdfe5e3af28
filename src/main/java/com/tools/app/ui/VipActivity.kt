/*
 * Runs the VIP purchase page, which loads the purchasable SKUs from PaySdk, shows them in a
 * horizontal PayAdapter list and rebuilds the pay button and agreement checkbox text through
 * bindPayViews whenever the selection or the DJX protocol list changes. Each SKU's external JSON
 * is parsed into a ComboSku price record keyed by SKU id, and the adapter reads these records from
 * a map it shares with the activity. A sticky DJX start event triggers fetching combos and pay
 * protocols, and for DJX-pay products the protocols decide the links shown and the ids that get
 * signed. A pay tap first needs a selected product, then a login (phone one-key login, with a
 * switch to PaySdk login), then agreement either through the checkbox or VipAgreeDialog. It then
 * takes either the DJX order-and-pay path or PaySdk.pay. On success, finishWithPaySuccess runs the
 * one-shot static callback registered by start, tracks events and closes the page.
 */
package com.tools.app.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXCombo
import com.bytedance.sdk.djx.model.DJXOrder
import com.bytedance.sdk.djx.model.DJXOthers
import com.bytedance.sdk.djx.model.DJXProtocol
import com.`fun`.report.sdk.FunReportSdk
import com.google.gson.reflect.TypeToken
import com.callaren.phonelogin.PhoneLoginHelper
import com.jzdj.orange.video.R
import com.tools.app.App
import com.tools.app.DjxInitEvents
import com.tools.app.LoginEvents
import com.tools.app.WebViewActivity
import com.tools.app.base.AppSettings
import com.tools.app.base.BaseActivity
import com.tools.app.common.AdHelper
import com.tools.app.common.EventTracker
import com.tools.app.common.Reporter
import com.tools.app.common.formatCents
import com.tools.app.common.dpToPxInt
import com.tools.app.common.setStrikeThrough
import com.tools.app.common.showToast
import com.tools.app.common.isDjxPay
import com.tools.app.common.isSubscription
import com.tools.app.common.formatHourlyPrice
import com.tools.app.common.formatDailyPrice
import com.tools.app.common.formatMonthlyPrice
import com.tools.app.common.getPeriodName
import com.tools.app.common.getScreenWidth
import com.tools.app.common.openUserAgreement
import com.tools.app.common.openPrivacyPolicy
import com.tools.app.common.openVipRenewal
import com.tools.app.common.openVipTerms
import com.tools.app.common.gson
import com.tools.app.databinding.ActivityVipBinding
import com.tools.app.databinding.VipItemPayBinding
import com.tools.app.db.Drama
import com.tools.app.flowbus.observe
import com.tools.app.mvi.ComboSku
import com.tools.app.mvi.Data
import com.tools.app.ui.dialog.VipAgreeDialog
import com.tools.app.utils.Logger
import com.tools.app.utils.SpanUtils
import com.tools.pay.PaySdk
import com.tools.pay.ui.VipAccountDialog
import config.PlCallback
import app.dialog.TipDialog
import app.pay3.Sku
import app.pay3.User
import pay.core.AuthCallback
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class VipActivity : BaseActivity() {

    /**
     * Assigned in onCreate before initView and initData, which both read it, so neither may run
     * earlier.
     */
    private lateinit var binding: ActivityVipBinding
    /**
     * Launch source; an absent extra becomes an empty string. It goes into every report map and
     * the "pay_suc_$from" event name, and the value "launch" turns on ad preloading.
     */
    private val from by lazy { intent.getStringExtra("from") ?: "" }
    /**
     * Optional drama; its dramaId becomes the order's shortplay_id (0 when absent), and its id and
     * title are added to report params.
     */
    private val drama by lazy { intent.getParcelableExtra<Drama>("drama") }
    /**
     * The selection callback ignores its argument and rebuilds the button and checkbox text from
     * the adapter's current selection.
     */
    private val payAdapter = PayAdapter { bindPayViews() }
    private var selectedIndex = -1
    private val products = ArrayList<Sku>()
    /**
     * Shared by reference with payAdapter through setPriceInfos, so entries put here are what
     * onBindViewHolder looks up by SKU id.
     */
    private val priceInfos = LinkedHashMap<String, ComboSku>()
    private val combos = ArrayList<DJXCombo>()
    /**
     * Protocol order sets both the order of the links in the checkbox text and dialog, and the
     * order of the ids passed to signedPayProtocol.
     */
    private val protocols = ArrayList<DJXProtocol>()
    /**
     * Null means not yet known. True is set when the fetched list has no unsigned protocol, or
     * from a sign response, and it makes signProtocols skip the network call. Otherwise this holds
     * whatever Boolean the sign call returned.
     */
    private var protocolsSigned: Boolean? = null

    companion object {
        /**
         * Maps a DJX protocol name, as returned by getPayProtocol, to the label shown inside the
         * 《》 brackets; it is built once from App string resources when the companion is first
         * used.
         */
        val protocolLabels = mapOf(
            App.getInstance().getString(R.string.djx_vip_protocol_src) to App.getInstance().getString(R.string.djx_vip_protocol_dst),
            App.getInstance().getString(R.string.djx_privacy_protocol_src) to App.getInstance().getString(R.string.djx_privacy_protocol_dst)
        )
        val currencySymbol = "¥"

        /**
         * Static, so one registration is shared by every instance of the page;
         * finishWithPaySuccess invokes it at most once and then clears it.
         */
        private var paySuccessCallback: (() -> Unit)? = null

        /**
         * Stores the success callback before launching, so a null function also clears any earlier
         * one.
         */
        fun start(
            context: Context,
            from: String,
            drama: Drama? = null,
            function: (() -> Unit)? = null
        ) {
            setPaySuccessCallback(function)
            Intent(context, VipActivity::class.java).apply {
                putExtra("from", from)
                if (drama != null) {
                    putExtra("drama", drama)
                }
                // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK,
                // so only those callers get the flag.
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }.also {
                context.startActivity(it)
            }
        }

        fun setPaySuccessCallback(function: (() -> Unit)?) {
            paySuccessCallback = function
        }
    }

    /**
     * Converts cents to yuan before reporting, e.g. a showAmount of 1990 is sent as 19.9 CNY.
     */
    private fun logPayment(eventName: String, showAmount: Long) {
        FunReportSdk.getInstance().reportPayEvent(
            eventName, showAmount / 100.0,
            FunReportSdk.PaymentCurrency.CNY, null
        )
    }

    override fun isTitleBarHidden(): Boolean = false
    override fun isImmersive(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // Keep the payment page out of screenshots and recordings
        window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        super.onCreate(savedInstanceState)
        window.navigationBarColor = Color.WHITE
        binding = ActivityVipBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initView sets the default agreement text and listeners before initData starts the async
        // loads whose callbacks overwrite that text.
        initView()
        initData()

        // Play-scene visits are tracked under a separate event name with the same params.
        if (EventTracker.isPlayScene())
            EventTracker.track("d_y_play", buildReportParams())
        else
            EventTracker.track("d_y", buildReportParams())

        // The flag is cleared before the check, so the ibu event is tracked only on the first time
        // the page is shown.
        if (AppSettings.isFirstShowVipPage()) {
            AppSettings.setFirstShowVipPage(false)
            if (FunReportSdk.getInstance().isIbuUser()) {
                EventTracker.track("is_ibu_user")
            }
        }

        // Only a visit from "launch" preloads native, feed, interstitial and reward ads.
        if (from == "launch") {
            AdHelper.preloadNativeAd(this, getString(R.string.native_sid))
            // The feed ad width is 80% of the screen, e.g. 1080 px wide gives 864.
            AdHelper.loadFeedAdWithWidth(this, getString(R.string.native_sid), (getScreenWidth(App.getInstance()) * 0.8).roundToInt())
            AdHelper.preloadNativeAd(this, getString(R.string.native_vertical_sid))
            AdHelper.loadInterstitial(this)
            AdHelper.loadRewardVideo(this)
        }
    }

    private fun initView() {
        PaySdk.bindTouchListener(binding.payBtn)
        // Placeholder agreement text with no SKU (user agreement and privacy links) until
        // bindPayViews runs with a selection.
        binding.checkbox.text = buildAgreementText().create()
        binding.back.setOnClickListener {
            onBackPressed()
        }
        binding.findAccountText.setOnClickListener {
            // Account lookup dialog: when it succeeds the page ends through the same path as a
            // completed payment.
            VipAccountDialog(this) { success ->
                if (success) {
                    showToast(R.string.pay_sdk_welcome_vip)
                    finishWithPaySuccess()
                } else {
                    showToast(R.string.pay_sdk_failed_to_find_account)
                }
            }.show()
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.recyclerView.adapter = payAdapter
        // The tap is tracked before onPayClicked, so it is counted even when no product is
        // selected.
        binding.payBtn.setOnClickListener {
            if (EventTracker.isPlayScene())
                EventTracker.track("d_y_b_play", buildReportParams())
            else
                EventTracker.track("d_y_b", buildReportParams())
            onPayClicked()
        }
    }

    private fun initData() {
        // Asks for the package config only when it is not yet enabled; the result arrives later
        // through LoginEvents.
        if (!Data.isPkgEnabled) {
            Data.queryPkgConfig()
        }
        // Sticky, so the most recent login event is delivered as well. Each delivery copies
        // Data.isPkgEnabled into the checkbox and signs protocols when that leaves it checked.
        observe(LoginEvents, isSticky = true) {
            binding.checkbox.isChecked = Data.isPkgEnabled
            if (binding.checkbox.isChecked){
                signProtocols()
            }
        }
        // Any change to checked, whether by the user or by code, starts signing; unchecking does
        // nothing.
        binding.checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                signProtocols()
            }
        }
        // The spinner stays visible until the SKU query coroutine finishes.
        binding.loading.visibility = View.VISIBLE
        lifecycleScope.launch {
            // A null result is treated as an empty list, so the adapter ends empty and the button
            // falls back to the plain label.
            val skus = PaySdk.queryPageSkus() ?: emptyList()
            skus.forEach {
                // SKUs whose external JSON does not parse get no entry, and the adapter then shows
                // their struck-through base price.
                gson().fromJson<ComboSku?>(it.external, object : TypeToken<ComboSku>() {}.type)?.let { info ->
                    priceInfos[it.id] = info
                }
            }
            // Price info is set before setProducts so the first bind already sees it;
            // setPriceInfos alone does not refresh the list.
            payAdapter.setPriceInfos(priceInfos)
            products.clear()
            products.addAll(skus)
            binding.loading.visibility = View.GONE
            payAdapter.setProducts(products)
            // Selecting index 0 calls back into bindPayViews; on an empty list getOrNull gives
            // null and nothing is selected.
            payAdapter.selectPosition(0)
        }
        // Sticky DJX start event; nothing is fetched unless DJXSdk reports a successful start.
        observe(DjxInitEvents, isSticky = true) {
            if (DJXSdk.isStartSuccess()){
                Logger.e("PaySdk getCombos start")
                DJXSdk.service().getCombos("1",
                    1,
                    object : IDJXService.IDJXCallback<List<DJXCombo>> {
                        override fun onSuccess(data0: List<DJXCombo>?, data1: DJXOthers?) {
                            Logger.e("PaySdk getCombos $data0")
                            if (data0 != null) {
                                combos.clear()
                                combos.addAll(data0)
                            }
                        }

                        override fun onError(code: Int, msg: String?) {
                            Logger.e("PaySdk getCombos onError $code $msg")
                        }
                    })
                // Only a non-null list is handled. protocolsSigned becomes true only if every
                // protocol is already signed, and the list is then appended and the texts rebuilt
                // with protocol links.
                DJXSdk.service().getPayProtocol(object : IDJXService.IDJXCallback<List<DJXProtocol>> {
                    override fun onSuccess(data0: List<DJXProtocol>?, data1: DJXOthers?) {
                        Logger.e("PaySdk getPayProtocol $data0")
                        if (data0 != null) {
                            val unsigned = ArrayList<DJXProtocol>()
                            data0.forEach {
                                if (!it.isSigned) unsigned.add(it)
                            }
                            if (unsigned.isEmpty()) {
                                protocolsSigned = true
                            }
                            Logger.e("PaySdk all protocol signed ${protocolsSigned == true}")
                            protocols.addAll(data0)
                            bindPayViews()
                        }
                    }

                    override fun onError(code: Int, msg: String?) {
                        Logger.e("PaySdk getPayProtocol onError $code $msg")
                    }
                })

            }
        }
    }

    /**
     * With no selection only the plain button label is set and the checkbox text is left as it
     * was. Otherwise both the button and the checkbox text are rebuilt from the selected SKU.
     */
    private fun bindPayViews() {
        val sku = getSelectedProduct()
        if (sku == null) {
            binding.payBtn.setText(R.string.pay_vip_now)
            return
        }
        // Trial products get their own label. DJX-pay products show no price on the button.
        val payNowRes = if (sku.getOnTrial()) R.string.pay_vip_trial_now else R.string.pay_vip_now_money
        // Trial SKUs use the trial label. Non-DJX SKUs also get a 30-unit space and the ¥ price,
        // so a showPrice of 1990 cents is passed through formatCents after the symbol.
        val payNow = SpanUtils.with(binding.payBtn).append(getString(payNowRes))
        if (!sku.isDjxPay()) {
            payNow.appendSpace(30).append(currencySymbol + sku.showPrice.formatCents())
        }
        binding.payBtn.text = payNow.create()
        binding.payBtnBadge.visibility = View.GONE
        // Only DJX-pay SKUs with a loaded protocol list show DJX protocol links; every other case
        // uses the standard agreement links.
        if (protocols.isNotEmpty() && sku.isDjxPay()) {
            val checkTip = SpanUtils.with(binding.checkbox).append(getString(R.string.vip_check_tip_part1))
            protocols.forEachIndexed { index, djxProtocol ->
                val name = djxProtocol.name
                checkTip.append("《${protocolLabels[name]}》")
                    .setClickSpan(ContextCompat.getColor(this, R.color.text_link), false) {
                        WebViewActivity.open(this, name, djxProtocol.url)
                    }
                // The separator goes only between links, so two protocols read part1《A》part2《B》.
                if (index < protocols.size - 1) {
                    checkTip.append(getString(R.string.vip_check_tip_part2))
                }
            }
            // Subscriptions append the renewal price, formatted from cents, and the period name to
            // the agreement text.
            if (sku.isSubscription()) {
                checkTip.append(getString(R.string.vip_check_tip_part3))
                    .append(sku.subscribePrice.formatCents())
                    .append(getString(R.string.vip_check_tip_part4))
                    .append(sku.getPeriodName())
                    .append(getString(R.string.vip_check_tip_part5))
            }
            binding.checkbox.text = checkTip.create()
        } else {
            val checkTip = buildAgreementText(sku)
            if (sku.isSubscription()) {
                checkTip.append(getString(R.string.vip_check_tip_part3))
                    .append(sku.subscribePrice.formatCents())
                    .append(getString(R.string.vip_check_tip_part4))
                    .append(sku.getPeriodName())
                    .append(getString(R.string.vip_check_tip_part5))
            }
            binding.checkbox.text = checkTip.create()
        }
    }

    private fun onPayClicked() {
        // Nothing happens when no product is selected.
        getSelectedProduct() ?: return
        if (PaySdk.isLoggedIn()) {
            preparePay()
        } else {
            loginWithPhone()
        }
    }

    /**
     * Registers the callback before opening the one-key login page.
     */
    private fun loginWithPhone() {
        PhoneLoginHelper.setLoginCallBack(object : PlCallback {
            override fun onSuccess(type: String) {
                Logger.e("PhoneLoginHelper onLoginSuccess type=$type")
                // User info is refreshed in the background, and preparePay runs right away without
                // waiting for it.
                lifecycleScope.launch {
                    PaySdk.queryUserInfo()
                }
                showToast(R.string.login_success)
                // Checking the box fires the checked listener, which signs protocols, and lets
                // preparePay go straight to startPay with no agreement dialog.
                binding.checkbox.isChecked = true
                preparePay()
            }

            override fun reportLoginError(aliCode: String, aliMsg: String) {
                super.reportLoginError(aliCode, aliMsg)
                Logger.e("PhoneLoginHelper onOneKeyLoginPageFail $aliCode $aliMsg")
            }

            override fun onError(type: String, code: String, reason: String, msg: String) {
                super.onError(type, code, reason, msg)
                Logger.e("PhoneLoginHelper onLoginFail type=$type code=$code reason=$reason msg=$msg")
                // Only a failure of type "sms_login" shows the code-verification toast; other
                // types are only logged.
                if (type == "sms_login") {
                    showToast(R.string.failed_to_verify_sms_code)
                }
            }

            // Switching login type closes the phone page and falls back to the PaySdk login flow.
            override fun onSwitchLogin(type: String) {
                super.onSwitchLogin(type)
                PhoneLoginHelper.closeLoginPage()
                loginWithPaySdk()
            }

            override fun onError(
                code: String,
                reason: String,
                msg: String
            ) {
                super.onError(code, reason, msg)
                showToast(R.string.failed_to_get_sms_code)
                Logger.e("PhoneLoginHelper onGetMsgAuthCodeFail $code $reason $msg")
            }

            override fun onClose(type: String) {
                Logger.e("PhoneLoginHelper onUserClose $type")
            }

        })
        PhoneLoginHelper.startOneKeyLogin(this, 14, false)
    }

    /**
     * The loading dialog opens in onStart and is dismissed on both failure and success; success
     * then continues to payment like the phone path.
     */
    private fun loginWithPaySdk() {
        PaySdk.login(this, object : AuthCallback {
            override fun onFailure(code: Int, messageInfo: String, message: String) {
                dismissLoadingDialog()
                showToast(message)
            }

            override fun onLogin(user: User) {
                dismissLoadingDialog()
                showToast(R.string.login_success)
                binding.checkbox.isChecked = true
                preparePay()
            }

            override fun onStart() {
                showLoadingDialog(getString(R.string.login_loading))
            }
        })
    }

    private fun preparePay() {
        val sku = getSelectedProduct() ?: return
        // A checked box pays at once. Otherwise confirming the agreement dialog checks the box,
        // which triggers signing through the listener, and then pays.
        if (binding.checkbox.isChecked) {
            startPay(sku)
        } else {
            VipAgreeDialog(this) {
                binding.checkbox.isChecked = true
                startPay(sku)
            }.also {
                // For DJX-pay products the dialog lists the DJX protocol links instead of its
                // default content.
                if (sku.isDjxPay() && protocols.isNotEmpty()) {
                    val spans = SpanUtils()
                    spans.append(getString(R.string.vip_check_tip_agree))
                    protocols.forEachIndexed { index, djxProtocol ->
                        val name = djxProtocol.name
                        spans.append("《${protocolLabels[name]}》")
                            .setClickSpan(ContextCompat.getColor(this, R.color.text_link), false) {
                                WebViewActivity.open(this, name, djxProtocol.url)
                            }
                        if (index < protocols.size - 1) {
                            spans.append(getString(R.string.vip_check_tip_part2))
                        }
                    }
                    it.setContent(spans.create())
                }
            }.show()
        }
    }

    /**
     * Returns true at once when signing is known to be done. If DJX has not started it returns
     * without invoking the callback. On success the stored flag takes the server's value, yet the
     * callback gets true whatever that value is.
     */
    private fun signProtocols(callback: ((Boolean) -> Unit)? = null) {
        if (protocolsSigned == true) {
            callback?.invoke(true)
            return
        }
        if (!DJXSdk.isStartSuccess()) return
        DJXSdk.service().signedPayProtocol(protocols.map { it.id.toString() },
            object : IDJXService.IDJXCallback<Boolean> {
                override fun onSuccess(data0: Boolean?, data1: DJXOthers?) {
                    Logger.e("PaySdk signedPayProtocol success=$data0")
                    protocolsSigned = data0
                    callback?.invoke(true)
                }

                override fun onError(code: Int, msg: String?) {
                    Logger.e("PaySdk signedPayProtocol fail")
                    callback?.invoke(false)
                }
            })
    }

    /**
     * The DJX branch shows a loading dialog that each later outcome must dismiss. It calls
     * signProtocols without waiting for it and creates the order carrying the drama id.
     */
    private fun startPay(sku: Sku) {
        // DJX-pay products go through the DJX order and pay flow. All other products go
        // straight to PaySdk.pay.
        if (sku.isDjxPay()) {

            showLoadingDialog()
            signProtocols()

            lifecycleScope.launch {
                val order = PaySdk.createOrder(
                    sku.id,
                    mapOf<Any, Any>("shortplay_id" to (drama?.dramaId ?: 0L))
                )
                val sign = order?.sign ?: ""
                // A missing order and an empty sign are handled the same way: the dialog closes
                // and the sign error is shown.
                if (sign.isEmpty()) {
                    dismissLoadingDialog()
                    TipDialog(this@VipActivity)
                        .setContent(getString(R.string.pay_sdk_failed_to_pay_sign_error))
                        .show()
                    return@launch
                }
                // When DJX has already started, payment goes ahead without the login check used
                // after waiting.
                if (DJXSdk.isStartSuccess()) {
                    payWithDjx(sign, sku)
                } else {
                    // Wait up to five seconds for the DJX SDK to finish starting
                    val begin = System.currentTimeMillis()
                    var success = false
                    for (i in 0..4) {
                        Logger.e("startPay loop for djx init, times = $i")
                        delay(1000)
                        if (DJXSdk.isStartSuccess()) {
                            success = true
                            break
                        }
                    }
                    // After a late start, a DJX login through Data.login is done first if needed;
                    // a login error shows the failure with its code.
                    if (success) {
                        if (DJXSdk.service().isLogin) {
                            Logger.e("startPay djx init success, already login")
                            payWithDjx(sign, sku)
                        } else {
                            Logger.e("startPay djx init success, start login")
                            Data.login(object : IDJXService.IDJXCallback<Boolean> {
                                override fun onSuccess(data0: Boolean?, data1: DJXOthers?) {
                                    Logger.e("startPay djx login success")
                                    payWithDjx(sign, sku)
                                }

                                override fun onError(code: Int, msg: String?) {
                                    Logger.e("startPay djx login fail, code=$code, msg=$msg")
                                    dismissLoadingDialog()
                                    TipDialog(this@VipActivity)
                                        .setContent(getString(R.string.pay_sdk_failed_to_pay) + "[$code]")
                                        .show()
                                }
                            })
                        }
                    } else {
                        dismissLoadingDialog()
                        TipDialog(this@VipActivity)
                            .setContent(getString(R.string.pay_sdk_failed_to_pay))
                            .show()
                    }
                    // Logs the time spent waiting, whatever the outcome.
                    Logger.e("startPay loop for djx init, finish loop, cost = ${(System.currentTimeMillis() - begin) / 1000f}s")
                }
            }

        } else {
            // Non-DJX payment: PaySdk.pay drives the flow, and only success is handled here.
            PaySdk.pay(this@VipActivity, sku, paySuccess = {
                showToast(R.string.pay_sdk_pay_success)
                Reporter.reportPaySuccess(sku.showPrice)
                finishWithPaySuccess()
            })
        }
    }

    /**
     * The static callback is cleared after it runs so a later page opening does not fire it again.
     * The generic event is tracked, plus a play-scene event when that applies, and the page
     * closes.
     */
    private fun finishWithPaySuccess() {
        paySuccessCallback?.invoke()
        paySuccessCallback = null
        if (EventTracker.isPlayScene()) {
            EventTracker.track("pay_suc_play", buildReportParams())
        }
        EventTracker.track("pay_suc_$from", buildReportParams())
        onBackPressed()
    }

    /**
     * Success stores the sign in Data.pendingMessage, reports the amount twice via logPayment and
     * once via Reporter, refreshes VIP status in the background and closes the page.
     */
    private fun payWithDjx(sign: String, sku: Sku) {
        DJXSdk.service().pay(sign, object : IDJXService.IDJXCallback<DJXOrder> {

            override fun onSuccess(data0: DJXOrder?, data1: DJXOthers?) {
                Data.pendingMessage = sign
                dismissLoadingDialog()
                Logger.e("PaySdk pay djx success $data0")
                logPayment("pay_suc", sku.showPrice)
                logPayment("pay_suc_csj", sku.showPrice)
                Reporter.reportPaySuccess(sku.showPrice)
                lifecycleScope.launch {
                    Data.queryPayVips2()
                }
                showToast(R.string.pay_sdk_pay_success)
                finishWithPaySuccess()
            }

            override fun onError(code: Int, msg: String?) {
                dismissLoadingDialog()
                Logger.e("PaySdk pay djx error $code $msg")
                // The error code is part of the event name, e.g. code 113 is reported as
                // pay_fail_csj_113.
                logPayment("pay_fail_csj_$code", sku.showPrice)
                TipDialog(this@VipActivity)
                    .setContent(when(code) {
                        113 -> getString(R.string.djx_pay_113)
                        116 -> getString(R.string.djx_pay_116)
                        101 -> getString(R.string.djx_pay_101)
                        103 -> getString(R.string.djx_pay_103)
                        104 -> getString(R.string.pay_sdk_failed_to_pay_user_cancel)
                        3 -> getString(R.string.pay_djx_cycle_pay_signed)
                        else -> getString(R.string.pay_sdk_failed_to_pay) + "($code-${msg})"
                    })
                    .show()
            }

        })
    }

    private fun getSelectedProduct(): Sku? {
        return payAdapter.getSelectedProduct()
    }

    /**
     * A null SKU counts as non-subscription. Subscriptions link to the VIP terms and renewal
     * pages, and all other cases link to the user agreement and privacy policy. The returned
     * builder stays open so callers can append more.
     */
    private fun buildAgreementText(sku: Sku? = null): SpanUtils {
        val isSubscribe = sku != null && sku.isSubscription()
        return SpanUtils.with(binding.checkbox)
            .append(getString(R.string.vip_check_tip_part1))
            .append(getString(if (isSubscribe) R.string.vip_terms else R.string.user_agreement))
            .setClickSpan(ContextCompat.getColor(this, R.color.text_link), false) {
                if (isSubscribe) {
                    openVipTerms(this)
                } else {
                    openUserAgreement(this)
                }
            }
            .append(getString(R.string.vip_check_tip_part2))
            .append(getString(if (isSubscribe) R.string.vip_subscribe else R.string.privacy_policy))
            .setClickSpan(ContextCompat.getColor(this, R.color.text_link), false) {
                if (isSubscribe) {
                    openVipRenewal(this)
                } else {
                    openPrivacyPolicy(this)
                }
            }
    }

    /**
     * Always holds "from", and adds dramaId and title only when a drama was passed.
     */
    private fun buildReportParams(): Map<String, Any?> {
        val params = mutableMapOf<String, Any?>(
            "from" to from
        )
        drama?.let {
            params["dramaId"] = it.dramaId
            params["title"] = it.title
        }
        return params
    }

    class PayItemHolder(val binding: VipItemPayBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Keeps its own product list and selection, and reports each selection change through
     * selectCallback.
     */
    class PayAdapter(
        private val selectCallback: (Any?) -> Unit
    ) : RecyclerView.Adapter<PayItemHolder>() {
        private val products = ArrayList<Sku>()
        /**
         * -1 means no selection, and getSelectedProduct then returns null.
         */
        private var selectedPosition = -1
        private var priceInfos: Map<String, ComboSku> = LinkedHashMap()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PayItemHolder {
            val binding = VipItemPayBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // Fits three items across: the screen width less 30dp and two 10dp gaps, divided by 3.
            // At density 3 on a 1080 px screen that is (1080 − 90 − 60) / 3 = 310 px.
            val itemWidth = (getScreenWidth(App.getInstance()) - 30.dpToPxInt() - 10.dpToPxInt() * 2) / 3
            (binding.root.layoutParams as RecyclerView.LayoutParams).apply {
                width = itemWidth
                marginEnd = 10.dpToPxInt()
            }.also {
                binding.root.layoutParams = it
            }
            return PayItemHolder(binding)
        }

        override fun onBindViewHolder(holder: PayItemHolder, position: Int) {
            val sku = products[position]
            val binding = holder.binding
            binding.root.isSelected = selectedPosition == position
            binding.select.visibility = if (selectedPosition == position) View.VISIBLE else View.INVISIBLE
            // The new tag is shown only on the first item.
            binding.newTag.visibility = if (position == 0) View.VISIBLE else View.GONE
            binding.name.text = sku.detail
            val priceInfo = priceInfos[sku.id]
            // A skuDesc replaces the original price and is struck through only when skuDescType is
            // "STRIKE". Without one, the SKU's price is shown struck through.
            priceInfo?.skuDesc?.let {
                binding.price2.text = it
                binding.price2.setStrikeThrough(priceInfo.skuDescType == "STRIKE")
            } ?: let {
                binding.price2.text = "$currencySymbol${sku.price.formatCents()}"
                binding.price2.setStrikeThrough(true)
            }
            val priceText = SpanUtils().append(currencySymbol).setFontSize(15, true)
            // priceType picks a per-hour, per-day or per-month unit price with its suffix; a
            // missing info or type shows the full showPrice.
            when (priceInfo?.priceType) {
                "HOURLY" -> priceText.append(sku.formatHourlyPrice()).append("/h").setFontSize(15, true)
                "DAILY" -> priceText.append(sku.formatDailyPrice()).append("/d").setFontSize(15, true)
                "MONTHLY" -> priceText.append(sku.formatMonthlyPrice()).append("/m").setFontSize(15, true)
                else -> priceText.append(sku.showPrice.formatCents())
            }
            binding.price.text = priceText.create()
            holder.itemView.setOnClickListener {
                // Reads the holder's position at click time rather than the bound position, then
                // rebinds every item so only one shows as selected.
                selectedPosition = holder.bindingAdapterPosition
                notifyDataSetChanged()
                selectCallback(getSelectedProduct())
            }
        }

        override fun getItemCount(): Int = products.size

        fun setProducts(products: List<Sku>) {
            this.products.clear()
            this.products.addAll(products)
            notifyDataSetChanged()
        }

        /**
         * There is no bounds check; an out-of-range position leaves getSelectedProduct returning
         * null.
         */
        fun selectPosition(position: Int) {
            selectedPosition = position
            notifyDataSetChanged()
            selectCallback(getSelectedProduct())
        }

        fun getSelectedProduct(): Sku? {
            return products.getOrNull(selectedPosition)
        }

        /**
         * Stores the caller's map without copying and does not refresh the list, so setProducts or
         * another notify must follow.
         */
        fun setPriceInfos(priceInfos: Map<String, ComboSku>) {
            this.priceInfos = priceInfos
        }
    }

}
