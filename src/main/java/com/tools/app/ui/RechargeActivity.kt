/*
 * Runs a pay screen that shows coin recharge packs and VIP SKUs side by side, with one shared pick
 * kept in selectedItem. initData loads both lists in a coroutine and passes them to the two grid
 * adapters through refreshLists. Whenever either adapter reports a pick, bindSelectedItem clears
 * the other grid and rewrites the pay button and agreement checkbox texts. A pay tap goes from
 * onPayClicked through login if needed, then preparePay (agreement dialog when the checkbox is
 * unticked), then startPay. DJX-pay VIP SKUs also need the protocol list, loaded after the SDK
 * starts, and a signing request through ensureProtocolSigned before PaySdk.pay runs.
 */
package com.tools.app.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXCombo
import com.bytedance.sdk.djx.model.DJXOthers
import com.bytedance.sdk.djx.model.DJXProtocol
import com.`fun`.report.sdk.FunReportSdk
import com.google.gson.reflect.TypeToken
import com.callaren.phonelogin.PhoneLoginHelper
import com.jzdj.orange.video.R
import com.tools.app.DjxInitEvents
import com.tools.app.LoginEvents
import com.tools.app.WebViewActivity
import com.tools.app.base.BaseActivity
import com.tools.app.common.AdHelper
import com.tools.app.common.EventTracker
import com.tools.app.common.clipToRoundedOutline
import com.tools.app.common.formatCents
import com.tools.app.common.gson
import com.tools.app.common.getPeriodName
import com.tools.app.common.isDjxPay
import com.tools.app.common.isSubscription
import com.tools.app.common.openPrivacyPolicy
import com.tools.app.common.openUserAgreement
import com.tools.app.common.openVipRenewal
import com.tools.app.common.openVipTerms
import com.tools.app.common.toast
import com.tools.app.common.showToast
import com.tools.app.databinding.ActivityRechargeBinding
import com.tools.app.databinding.ItemRechargeAdBinding
import com.tools.app.databinding.ItemRechargeBinding
import com.tools.app.flowbus.observe
import com.tools.app.mvi.ComboSku
import com.tools.app.mvi.Data
import com.tools.app.ui.dialog.VipAgreeDialog
import com.tools.app.utils.Logger
import com.tools.app.utils.SpanUtils
import com.tools.pay.PayCoin
import com.tools.pay.PaySdk
import kotlinx.coroutines.launch
import config.PlCallback
import pay.core.AuthCallback
import app.pay3.RechargeSku
import app.pay3.Sku
import app.pay3.User

/**
 * All screen state lives in the fields below and is rebuilt from scratch in onCreate;
 * savedInstanceState is only handed to the superclass.
 */
class RechargeActivity : BaseActivity() {

    private lateinit var mBinding: ActivityRechargeBinding
    /**
     * Coin grid. A tap, or setSelectedPosition, reports the RechargeSku at that position to
     * bindSelectedItem, or null when the position is out of range such as -1.
     */
    private val mCoinAdapter = RechargeAdapter { selectedItem ->
        bindSelectedItem(selectedItem)
    }
    /**
     * VIP grid. Its picks go into the same bindSelectedItem, which clears the coin grid, so a Sku
     * pick replaces any coin pick.
     */
    private val mVipAdapter = VipActivity.PayAdapter{ item ->
        bindSelectedItem(item)
    }

    /**
     * Holds either a RechargeSku or a Sku. A null pick never clears it, so it keeps the last real
     * selection.
     */
    private var selectedItem: Any? = null
    /**
     * Caches the flag returned by signedPayProtocol. It stays null until a reply arrives, and only
     * a cached true skips later signing requests.
     */
    private var protocolSigned:Boolean? = null
    /**
     * Set to 1 by the alipay button and 0 by the wechat button; -1 means no tab has been tapped
     * yet.
     */
    private var selectedTab = -1

    private val coinList = ArrayList<RechargeSku>()
    private val vipList = ArrayList<Sku>()
    /**
     * Maps each VIP SKU id to the ComboSku parsed from that SKU's external JSON. The linked map
     * keeps the order of the queried SKU list.
     */
    private val configMap: LinkedHashMap<String, ComboSku> = linkedMapOf()

    private val comboList = ArrayList<DJXCombo>()
    /**
     * Filled only after DJXSdk reports a successful start. It is read when agreement texts are
     * built and when protocols are signed.
     */
    private val protocolList = ArrayList<DJXProtocol>()

    override fun isTitleBarHidden() = true

    override fun isImmersive() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityRechargeBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // initView must run after the binding exists. initData runs last, so the sticky observers
        // that replay at once already find configured views.
        initView()
        initData()
        EventTracker.onEvent("recharge_show")
    }

    /**
     * The price is divided by 100.0 before reporting in CNY, so 1990 is reported as 19.9.
     */
    private fun reportPayment(orderId:String,price:Long){
        FunReportSdk.getInstance().reportPayEvent(orderId,price/100.0, FunReportSdk.PaymentCurrency.CNY,null)
    }

    private fun initView() {
        // This is the coin-recharge agreement text shown before any pick; bindSelectedItem
        // rebuilds it for each selection.
        mBinding.checkbox.text = buildAgreementText()
        // Both grids refuse to scroll, so every item is laid out at once inside the page rather
        // than scrolling within the grid.
        mBinding.coinRecycler.layoutManager = object : GridLayoutManager(this, 2) {
            override fun canScrollHorizontally(): Boolean = false
            override fun canScrollVertically(): Boolean = false
        }
        mBinding.coinRecycler.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Even spacing around each grid cell
                val space = (view.resources.displayMetrics.density * 5).toInt()
                outRect.set(space, space, space, space)
            }
        })
        mBinding.coinRecycler.adapter = mCoinAdapter

        mBinding.vipRecycler.layoutManager = object : GridLayoutManager(this, 3) {
            override fun canScrollHorizontally(): Boolean = false
            override fun canScrollVertically(): Boolean = false
        }
        mBinding.vipRecycler.adapter = mVipAdapter

        // A tab tap records the tab, then refreshLists re-sets both lists; this can reset the
        // selection when one list is empty.
        clipToRoundedOutline(mBinding.alipay, 5f)
        mBinding.alipay.setOnClickListener {
            selectTab(1)
            refreshLists()
        }
        clipToRoundedOutline(mBinding.wechat, 5f)
        mBinding.wechat.setOnClickListener {
            selectTab(0)
            refreshLists()
        }

        mBinding.payBtn.setOnClickListener {
            EventTracker.onEvent("recharge_pay_click")
            onPayClicked()
        }

        // SpanUtils attaches each click span to the text appended just before it, so only the
        // terms title opens the VIP terms.
        mBinding.tip2.text = SpanUtils.with(mBinding.tip2)
            .append(getString(R.string.recharge_tip2))
            .append(getString(R.string.vip_terms)).setClickSpan(ContextCompat.getColor(this, R.color.text_link), false){
                openVipTerms(this)
            }
            .append("。")
            .create()

        mBinding.tip3.text = SpanUtils.with(mBinding.tip3)
            .append(getString(R.string.recharge_tip3))
            .append(Data.pkgText).setClickSpan(ContextCompat.getColor(this, R.color.text_link), false){
                try {
                    // ACTION_DIAL only fills in the dialer with the number from Data.pkgText; the
                    // user still has to place the call.
                    val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${Data.pkgText}"))
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                }catch (e:Throwable){
                    // No dialer available
                }
            }
            .append("。")
            .create()

        mBinding.tip6.text = SpanUtils.with(mBinding.tip6)
            .append(getString(R.string.recharge_tip6))
            .append(getString(R.string.user_agreement)).setClickSpan(ContextCompat.getColor(this, R.color.text_link), false){
                openUserAgreement(this)
            }
            .append("和")
            .append(getString(R.string.privacy_policy)).setClickSpan(ContextCompat.getColor(this, R.color.text_link), false){
                openPrivacyPolicy(this)
            }
            .append("。")
            .create()

    }

    private fun initData() {
        // The package config is fetched only while it is not yet enabled. The sticky login
        // observer below reads the flag again.
        if (!Data.isPkgEnabled){
            Data.queryPkgConfig()
        }

        // Being sticky, this also replays a login that happened before the screen opened. The
        // checkbox follows Data.isPkgEnabled, not the emitted value.
        observe(LoginEvents, isSticky = true) {
            mBinding.checkbox.isChecked = Data.isPkgEnabled
            if (mBinding.checkbox.isChecked){
                ensureProtocolSigned()
            }
        }

        mBinding.checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked){
                ensureProtocolSigned()
            }
        }

        // Coins and then VIP SKUs are fetched one after the other. Both lists are complete before
        // refreshLists shows them together.
        lifecycleScope.launch{
            //RECHARGE
            val res = PayCoin.fetchSkuList()
            coinList.clear()
            // A null result from fetchSkuList leaves the coin list empty, and refreshLists then
            // selects the first VIP item.
            coinList.addAll(res ?: emptyList())

            val skuList = PaySdk.queryPageSkus()

            val list = skuList ?: emptyList()

            for (i in list){
                // SKUs whose external JSON gives no ComboSku are left out of configMap but still
                // appear in vipList, so the map can have fewer entries than the grid.
                val info: ComboSku? = gson().fromJson(i.external, object : TypeToken<ComboSku>(){}.type)
                if (info != null) {
                    configMap[i.id] = info
                }
            }
            // Price infos are handed over before setProducts runs inside refreshLists, so the VIP
            // cells are bound with the map already present.
            mVipAdapter.setPriceInfos(configMap)

            vipList.clear()
            vipList.addAll(list)
            refreshLists()
        }

        // The coin balance is fetched in a separate coroutine, in parallel with the SKU loading
        // and not waiting for it.
        lifecycleScope.launch {
            PayCoin.fetchUserCoin()
        }

        observe(DjxInitEvents, isSticky = true) {
            // Being sticky, the observer also replays an init event sent before this screen
            // opened. If the SDK did not start, neither request is made.
            if (!DJXSdk.isStartSuccess()) return@observe
            Logger.e("PaySdk getCombos start")

            val combosCallback = object : IDJXService.IDJXCallback<List<DJXCombo?>?> {
                override fun onSuccess(e: List<DJXCombo?>?, djxOthers: DJXOthers?) {
                    comboList.clear()
                    e?.forEach {
                        if (it == null) return@forEach
                        comboList.add(it)
                    }
                    Logger.e("PaySdk getCombos content:$comboList")
                }

                override fun onError(code: Int, msg: String?) {
                    Logger.e("PaySdk getCombos error:$code -> $msg")
                }
            }
            // The combos fill comboList; each null entry in the reply is dropped.
            DJXSdk.service().getCombos("1", 1, combosCallback)

            val protocolCallback = object : IDJXService.IDJXCallback<List<DJXProtocol?>?> {
                override fun onSuccess(e: List<DJXProtocol?>?, djxOthers: DJXOthers?) {
                    protocolList.clear()
                    e?.forEach {
                        if (it == null) return@forEach
                        protocolList.add(it)
                    }
                    Logger.e("PaySdk getPayProtocol content:$protocolList")
                }

                override fun onError(i: Int, s: String?) {
                    Logger.e("PaySdk getPayProtocol error:$i -> $s")
                }
            }
            // The protocol list arrives asynchronously. A pick made before it arrives gets the
            // fixed agreement text, because bindSelectedItem reads protocolList at pick time.
            DJXSdk.service().getPayProtocol(protocolCallback)
        }
    }

    private fun selectTab(type: Int) {
        // Only the look of the two buttons changes here; refreshLists in the click handler
        // rebuilds the lists.
        selectedTab = type
        mBinding.alipay.isSelected = selectedTab == 1
        mBinding.wechat.isSelected = selectedTab == 0
    }

    /**
     * Both adapters get their lists again on each call. With no coin packs, the coin selection is
     * cleared and the first VIP item is picked. With coins but no VIP SKUs, the first coin pack is
     * picked. With both lists filled, selections are left to the adapters.
     */
    private fun refreshLists() {
        mCoinAdapter.setItems(coinList)
        mVipAdapter.setProducts(vipList)
        // With one list empty, the first item of the other is selected.
        if (coinList.isEmpty()){
            mCoinAdapter.setSelectedPosition(-1)
            mVipAdapter.selectPosition(0)
        }else if (vipList.isEmpty()){
            mVipAdapter.selectPosition(-1)
            mCoinAdapter.setSelectedPosition(0)
        }
    }

    /**
     * Dispatches on the runtime type of the pick. A null pick, such as the echo from
     * setSelectedPosition(-1), only resets the button label and keeps selectedItem.
     */
    private fun bindSelectedItem(item: Any?) {
        if (item is RechargeSku) {
            selectedItem = item
            // Deselecting the other grid comes before the button text is set, so any null echo it
            // sends does not overwrite the new label.
            mVipAdapter.selectPosition(-1)
            val spanBuilder = SpanUtils().append(getString(R.string.recharge_now_money))
                .appendSpace(20)
                .append(currencySymbol)
                .append(item.price.formatCents())
                .setFontSize(22, true)
                .create()
            mBinding.payBtn.text = spanBuilder
            mBinding.checkbox.text = buildAgreementText()
        } else if (item is Sku) {
            selectedItem = item
            // This call echoes null back into bindSelectedItem, which sets the plain recharge
            // label. The real label is written after it for that reason.
            mCoinAdapter.setSelectedPosition(-1)
            // A SKU that reports a trial gets the trial wording; otherwise the regular pay-now
            // wording is placed before the price.
            val nowText = if (item.getOnTrial())R.string.pay_vip_trial_now else R.string.pay_vip_now_money
            val spanBuilder = SpanUtils.with(mBinding.payBtn)
                .append(getString(nowText))
                .append(currencySymbol)
                .append(item.showPrice.formatCents())
                .create()
            mBinding.payBtn.text = spanBuilder
            // The protocol names from the SDK are listed only for DJX-pay SKUs once the
            // protocol list has loaded. Otherwise the fixed agreement or subscription links are
            // used.
            if (protocolList.isNotEmpty() && item.isDjxPay()){
                val span = SpanUtils.with(mBinding.checkbox)
                    .append(getString(R.string.vip_check_tip_part1))
                protocolList.forEachIndexed { index, it ->
                    val name = it.name
                    // Each protocol name is shown through its label in VipActivity.protocolLabels
                    // and opens its own URL in WebViewActivity under the raw name.
                    span.append("《${VipActivity.protocolLabels[name]}》").setClickSpan(ContextCompat.getColor(this, R.color.text_link), false) { _ ->
                        WebViewActivity.open(this@RechargeActivity,name,it.url)
                    }
                    // Separators go only between names, so three protocols get two separators.
                    if (index < protocolList.size - 1) span.append(getString(R.string.vip_check_tip_part2))
                }
                // Subscription SKUs add a sentence stating the renewal price and the period name.
                if (item.isSubscription()){
                    span.append(getString(R.string.vip_check_tip_part3))
                        .append(item.subscribePrice.formatCents())
                        .append(getString(R.string.vip_check_tip_part4))
                        .append(item.getPeriodName())
                        .append(getString(R.string.vip_check_tip_part5))
                }
                mBinding.checkbox.text = span.create()
            }else{
                // buildVipAgreementText returns an unfinished builder, so the subscription
                // sentence can be appended inside apply before create() turns it into text.
                mBinding.checkbox.text = buildVipAgreementText(item).apply {
                    if (item.isSubscription()){
                        append(getString(R.string.vip_check_tip_part3))
                            .append(item.subscribePrice.formatCents())
                            .append(getString(R.string.vip_check_tip_part4))
                            .append(item.getPeriodName())
                            .append(getString(R.string.vip_check_tip_part5))
                    }
                }.create()
            }

        } else {
            mBinding.payBtn.setText(R.string.recharge_now)
        }
    }

    private fun onPayClicked() {
        // A tap with nothing ever picked does nothing. Once a pick exists, selectedItem stays set
        // for the rest of the screen's life.
        if (selectedItem == null) return
        if (!PaySdk.isLoggedIn()) {
            phoneLogin()
        } else {
            preparePay()
        }
    }

    /**
     * Runs on every successful payment, coin or VIP. It shows a toast, logs the events, and then
     * leaves through onBackPressed.
     */
    private fun onPaySuccess() {
        toast(R.string.pay_sdk_pay_success)

        // The extra play event is logged only when EventTracker reports a play scene; the coin
        // event is always logged.
        if (EventTracker.isPlayScene()){
            EventTracker.onEvent("pay_suc_play")
        }
        EventTracker.onEvent("pay_suc_coin")
        onBackPressed()
    }

    private fun phoneLogin() {
        // The callback is registered before the login page opens, so success and error reports
        // reach this screen.
        PhoneLoginHelper.setLoginCallBack(object : PlCallback {
            override fun onSuccess(type: String) {
                Logger.e("PhoneLoginHelper onLoginSuccess type=$type")
                // The user refresh runs in its own coroutine. preparePay below goes ahead at once
                // and does not wait for it.
                lifecycleScope.launch {
                    phoneLoginSuccessTask()
                }
                toast(R.string.login_success)
                // Ticking the checkbox after login makes preparePay go straight to startPay and
                // skip the agreement dialog.
                mBinding.checkbox.isChecked = true
                preparePay()
            }

            override fun reportLoginError(aliCode: String, aliMsg: String) {
                super.reportLoginError(aliCode, aliMsg)
                Logger.e("PhoneLoginHelper onOneKeyLoginPageFail $aliCode $aliMsg")
            }

            override fun onError(
                type: String,
                code: String,
                reason: String,
                msg: String
            ) {
                super.onError(type, code, reason, msg)
                Logger.e("PhoneLoginHelper onLoginFail type=$type code=$code reason=$reason msg=$msg")
                if ("sms_login" == type){
                    toast(R.string.failed_to_verify_sms_code)
                }
            }

            // When the user asks to switch login methods, the one-key page is closed and login
            // falls back to PaySdk.login.
            override fun onSwitchLogin(type: String) {
                super.onSwitchLogin(type)
                PhoneLoginHelper.closeLoginPage()
                triggerSdkLogin()
            }
            // This overload carries no type and reports failures to get an SMS code; the
            // four-argument one above reports login failures.
            override fun onError(
                code: String,
                reason: String,
                msg: String
            ) {
                super.onError(code, reason, msg)
                toast(R.string.failed_to_get_sms_code)
                Logger.e("PhoneLoginHelper onGetMsgAuthCodeFail $code $reason $msg")
            }

            override fun onClose(type: String) {
                Logger.e("PhoneLoginHelper onUserClose $type")
            }
        })
        PhoneLoginHelper.startOneKeyLogin(this,14,false)
    }

    /** After a phone login: the pay user is fetched again. */
    private suspend fun phoneLoginSuccessTask() {
        // Refreshes the pay user after a phone login; nothing else in the class waits on it.
        PaySdk.queryUserInfo()
    }

    private fun triggerSdkLogin() {
        // The loading indicator opens in onStart and is dismissed on both failure and login. A
        // successful login ticks the checkbox and continues to payment.
        PaySdk.login(this, object : AuthCallback {
            override
            fun onStart() {
                showLoading(getString(R.string.login_loading))
            }

            override
            fun onFailure(code:Int, messageInfo: String, message: String) {
                dismissLoading()
                showToast(message)
            }

            override
            fun onLogin(user: User) {
                dismissLoading()
                toast(R.string.login_success)
                mBinding.checkbox.isChecked = true
                preparePay()
            }
        })
    }

    private fun preparePay() {
        // This stops when nothing has been picked. With the checkbox ticked, payment starts at
        // once; otherwise the agreement dialog must be confirmed first.
        val item = selectedItem ?: return
        if (mBinding.checkbox.isChecked) {
            startPay(item)
        } else {
            // The boolean tells the dialog whether the pick is a coin pack. Confirming ticks the
            // checkbox and pays the item captured here.
            VipAgreeDialog(this,selectedItem is RechargeSku){
                mBinding.checkbox.isChecked = true
                startPay(item)
            }.apply {
                // The dialog content is replaced only for DJX-pay SKUs with loaded protocols.
                if (item is Sku && item.isDjxPay() && protocolList.isNotEmpty()){
                    val span = SpanUtils()
                        .append(getString(R.string.vip_check_tip_agree))
                    protocolList.forEachIndexed { index, it ->
                        val name = it.name
                        span.append("《${VipActivity.protocolLabels[name]}》").setClickSpan(ContextCompat.getColor(this@RechargeActivity, R.color.text_link), false) { _ ->
                            WebViewActivity.open(this@RechargeActivity,name,it.url)
                        }
                        if (index < protocolList.size - 1) span.append(getString(R.string.vip_check_tip_part2))
                    }
                    setContent(span.create())
                }
            }.show()
        }
    }

    /**
     * The callback is optional. The checkbox listeners call this without one just to get signing
     * done early, and startPay passes one so it can wait for the result.
     */
    private fun ensureProtocolSigned(callback: ((Boolean) -> Unit)? = null) {
        // A cached true answers synchronously, so a caller's callback can run before this method
        // returns.
        if (protocolSigned == true){
            callback?.invoke(true)
            return
        }
        // The ids of all loaded protocols are sent as strings; an empty protocolList sends an
        // empty list.
        DJXSdk.service().signedPayProtocol(protocolList.ifEmpty { emptyList() }.map { it.id.toString() },object :IDJXService.IDJXCallback<Boolean>{
            override fun onSuccess(aBoolean: Boolean?, djxOthers: DJXOthers?) {
                Logger.e("PaySdk signedPayProtocol success=$aBoolean")
                // Any successful reply reports true to the callback. The returned flag is only
                // cached, and only a true cache skips the next call.
                protocolSigned = aBoolean
                callback?.invoke(true)
            }

            override fun onError(code: Int, message: String?) {
                Logger.e("PaySdk signedPayProtocol fail")
                callback?.invoke(false)
            }
        })
    }

    private fun startPay(item: Any?) {
        // For coin packs, totalCoin sums paid and free coins, so 600 plus 100 sends 700. On
        // success the payment is reported before the screen closes.
        if (item is RechargeSku) {
            // 充值类型
            PayCoin.recharge(
                activity = this,
                sku = item,
                customData =  mapOf<Any, Any>(
                    "skuId" to item.id,
                    "price" to item.price,
                    "totalCoin" to (item.virtualCurrency + item.freeVirtualCurrency)
                ),
                paySuccess = {
                    reportPayment(item.id,item.price)
                    onPaySuccess()
                }
            )
        } else if (item is Sku) {
            // VIP类型
            if (item.isDjxPay()){
                // The loading dialog covers the signing request. It is dismissed in the callback
                // before either outcome is handled.
                showLoadingDialog()
                // The pay starts only once the signing request has succeeded.
                ensureProtocolSigned { signed ->
                    lifecycleScope.launch {
                        // lifecycleScope runs on the main dispatcher, so the dialog, toast and pay
                        // start run on the UI thread. This coroutine is dropped if the screen has
                        // been destroyed.
                        dismissLoading()
                        if (!signed) {
                            toast(R.string.pay_sdk_failed_to_sign)
                            return@launch
                        }
                        // The reported amount is showPrice, the same value shown on the pay
                        // button.
                        PaySdk.pay(this@RechargeActivity, item, paySuccess = {
                            reportPayment(item.id, item.showPrice)
                            onPaySuccess()
                        })
                    }
                }
            }else{
                // Non-DJX-pay VIP SKUs pay directly with no protocol step.
                PaySdk.pay(this, item, paySuccess = {
                    reportPayment(item.id, item.showPrice)
                    onPaySuccess()
                })
            }
        }
    }

    /**
     * A skuType of 2 switches both links to the VIP terms and renewal pages; any other type, or a
     * null item, uses the user agreement and privacy policy.
     */
    private fun buildVipAgreementText(item: Sku?):SpanUtils{
        val isSubscribe = item?.skuType == 2
        val span = SpanUtils.with(mBinding.checkbox)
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
        // The builder is returned without create() so callers can append more text first.
        return span
    }

    /**
     * Used for coin packs and as the initial checkbox text. Unlike the VIP version, it always
     * links the user agreement and privacy policy.
     */
    private fun buildAgreementText(): CharSequence {
        val span = SpanUtils.with(mBinding.checkbox)
            .append(getString(R.string.pay_sdk_recharge_check_tip))
            .append(getString(R.string.user_agreement))
            .setClickSpan(ContextCompat.getColor(this, R.color.text_link), false) {
                openUserAgreement(this)
            }
            .append(getString(R.string.vip_check_tip_part2))
            .append(getString(R.string.privacy_policy))
            .setClickSpan(ContextCompat.getColor(this, R.color.text_link), false) {
                openPrivacyPolicy(this)
            }
        return span.create()
    }

    inner class RechargeItemHolder(val binding: ItemRechargeBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The ad cell is the last cell in the coin grid. Its click shows a reward video, and the
     * second callback passed to showRewardVideo rebuilds both lists through refreshLists.
     */
    inner class AdItemHolder(private val binding: ItemRechargeAdBinding) : RecyclerView.ViewHolder(binding.root){

        init {
            itemView.setOnClickListener {
                AdHelper.showRewardVideo(this@RechargeActivity, {}, {
                    refreshLists()
                }, {})
            }
        }
    }

    /**
     * The adapter always adds one ad cell after the coin packs. It tracks its own selected
     * position and reports each selection change through selectCallback.
     */
    inner class RechargeAdapter(
        private val selectCallback: (RechargeSku?) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private val items = arrayListOf<RechargeSku>()
        /**
         * -1 means no pack is picked. It is also the value refreshLists uses to clear this grid.
         */
        private var selectedPosition = -1

        /**
         * The callback fires even when the position is out of range, which sends null. That null
         * is how bindSelectedItem learns the grid was cleared.
         */
        fun setSelectedPosition(position: Int) {
            this.selectedPosition = position
            notifyDataSetChanged()
            selectCallback.invoke(items.getOrElse(selectedPosition) { null })
        }

        /**
         * Replacing the items keeps selectedPosition, so an old index may now point at a different
         * pack or past the end.
         */
        fun setItems(newItems: List<RechargeSku>) {
            items.clear()
            items.addAll(newItems)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == 1) {
                AdItemHolder(ItemRechargeAdBinding.inflate(LayoutInflater.from(this@RechargeActivity),parent,false))
            }else{
                val binding = ItemRechargeBinding.inflate(LayoutInflater.from(this@RechargeActivity), parent, false)
                RechargeItemHolder(binding)
            }
        }

        /**
         * Only the last position is the ad cell. With 4 packs, itemCount is 5, so position 4 is
         * the ad; with no packs, position 0 is the ad.
         */
        override fun getItemViewType(position: Int): Int {
            return if (position == itemCount-1){
                1
            }else{
                0
            }
        }

        override fun getItemCount(): Int {
            // The extra cell is the trailing ad cell.
            return items.size + 1
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Ad holders fail this check and need no binding; their click is set up in
            // AdItemHolder.
            if (holder is RechargeItemHolder){
                val item = items[position]
                holder.binding.root.isSelected = (selectedPosition == position)
                holder.binding.price.text = item.price.formatCents() + getString(R.string.yuan)
                // The badge shows freeVirtualCurrency divided by 100, while coinExt below shows
                // the undivided value.
                holder.binding.badge.text = getString(R.string.pay_sdk_amount_ext_format, (item.freeVirtualCurrency/100).toString())
                holder.binding.coin.text = getString(R.string.pay_sdk_coin_format, item.virtualCurrency)
                holder.binding.coinExt.text = getString(R.string.pay_sdk_coin_ext_format, item.freeVirtualCurrency)
                holder.itemView.setOnClickListener {
                    // adapterPosition is read at click time rather than from the bound position,
                    // so the index stays right after changes. Its -1 value for a detached holder
                    // becomes a null pick through getOrElse.
                    selectedPosition = holder.adapterPosition
                    notifyDataSetChanged()
                    selectCallback.invoke(items.getOrElse(selectedPosition) { null })
                }
            }
        }
    }

    companion object{
        private const val currencySymbol = "¥"

        /**
         * The boolean is stored under the "extra" key of the launch intent.
         */
        fun start(context: Context,extra: Boolean){
            val intent = Intent(context, RechargeActivity::class.java)
            intent.putExtra("extra",extra)
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
            // that is not an Activity, such as the application context.
            if (context !is Activity){
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
