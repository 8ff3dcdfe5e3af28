/*
 * Shows the phone-number entry page of the SMS login flow and handles its login, privacy-consent
 * and close actions. onCreateView binds the layout into a PlPhoneInputBinding. onViewCreated then
 * styles those views from the theme style in PhoneLoginHelper.mPhoneStyleRes, builds the clickable
 * privacy text and wires the click and keyboard listeners. A login tap with the agreement box
 * selected goes to submitPhone. That method trims and encrypts the number, hands both forms to the
 * host callback and then to verifyCode while a loading dialog is shown. The agreement flag, the
 * box's selected state and the keyboard listener on the activity window are kept in step by
 * refreshAgreeState and onAgreeToggle.
 */
package com.callaren.phonelogin.page.fragment

import android.content.res.TypedArray
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings
import app.login.BackPressCallback
import app.login.AgreeAndSubmitAction
import app.login.PlPhoneInputBinding
import app.login.verifyCode
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.R
import com.callaren.phonelogin.data.Bean
import com.callaren.phonelogin.web.PhoneLoginWebClientActivity
import com.callaren.phonelogin.widget.PlHideBordView
import kotlinx.coroutines.launch
import onekey.login.BlankInputFilter
import onekey.login.DensityHelper
import onekey.login.VerifyLoginDialog
import pay.core.LoadingDialog
import onekey.login.NetStateHolder
import onekey.login.PhoneInputWatcher
import onekey.login.PhoneLoginLog
import onekey.login.PhoneCodec as PhoneNumberEncryptor
import onekey.login.KeyboardHelper

/**
 * 手机号输入页面 Fragment。
 * 负责展示手机号输入、隐私协议勾选、登录按钮点击等核心逻辑。
 */
internal class PlPhoneInputFrag : Fragment(), Bean {

    /**
     * Assigned only in onCreateView, after every required view was found, so it stays null if
     * inflation throws; the other methods read it null-safely.
     */
    internal var binding: PlPhoneInputBinding? = null
    /**
     * Kept so that onDestroyView can detach the same watcher instance that onViewCreated attached.
     */
    private var textWatcher: PhoneInputWatcher? = null
    /**
     * Created lazily by showLoading when no host loading callback exists, and set back to null by
     * hideLoading so the next call builds a fresh dialog.
     */
    private var loadingDialog: LoadingDialog? = null

    // 是否选中用户协议
    private var agreeChecked = false

    /**
     * Any missing view aborts view creation with an exception rather than returning a partly bound
     * page.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.pl_frag_input_phone_layout, container, false)
        // Binds the layout's views; the id of the first missing view ends up in the exception below
        var id = R.id.agreeInfo
        // Each lookup that returns null leaves the block through return@run, so control reaches
        // the throw below with id still holding the view that failed.
        run {
            val agreeInfo = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.btnGetPhone
            val btnGetPhone = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.clTopTitle
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.close
            val close = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.etInputPhone
            val etInputPhone = ViewBindings.findChildViewById<AppCompatEditText>(view, id) ?: return@run
            id = R.id.flAli
            val flAli = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@run
            id = R.id.ivClearInput
            val ivClearInput = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.ivGoAliLogin
            val ivGoAliLogin = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.llGoAliLogin
            val llGoAliLogin = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.llInputArea
            val llInputArea = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.llPhoneParent
            val llPhoneParent = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.multipleIvAgree
            val multipleIvAgree = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            // The root is taken by casting the inflated view, not by id lookup, so the layout's
            // root element has to be a PlHideBordView.
            val root = view as PlHideBordView
            id = R.id.tvGoAliLogin
            val tvGoAliLogin = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.tvPhoneInfo
            val tvPhoneInfo = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.tvPrefix
            val tvPrefix = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.tvTitle
            val tvTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.viewHolder
            ViewBindings.findChildViewById<View>(view, id) ?: return@run
            // The root is passed in two positions of the constructor, matching the binding's
            // parameter order.
            binding = PlPhoneInputBinding(
                root, agreeInfo, btnGetPhone, close, etInputPhone,
                flAli, ivClearInput, ivGoAliLogin, llGoAliLogin, llInputArea,
                llPhoneParent, multipleIvAgree, root, tvGoAliLogin, tvPhoneInfo,
                tvPrefix, tvTitle
            )
            return root
        }
        // Reached only when a lookup failed; the resource name gives a readable id in the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * The watcher is removed before the view is torn down, so a new view created later does not
     * share a listener with the old EditText.
     */
    override fun onDestroyView() {
        // 清理 TextWatcher
        binding?.etInputPhone?.let { et ->
            textWatcher?.let { et.removeTextChangedListener(it) }
        }
        super.onDestroyView()
    }

    override fun onDestroy() {
        // The flag outlives view recreation, because onDestroyView leaves it alone, and is cleared
        // only when the fragment itself is destroyed.
        agreeChecked = false
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAliLogin()
        // If the style cannot be resolved, ta is null and every styled setter below is skipped, so
        // the layout's own values stay in place and the dp defaults are not applied either.
        val ta = try { requireContext().obtainStyledAttributes(PhoneLoginHelper.mPhoneStyleRes, R.styleable.PhonePage) } catch (e: Exception) { null }
        binding?.apply {
            ta?.getDrawable(R.styleable.PhonePage_pn_back_icon)?.let { close.setImageDrawable(it) }
            // Blank styled strings are ignored so that an empty attribute cannot wipe the layout's
            // text; the same check guards every string attribute here.
            ta?.getString(R.styleable.PhonePage_pn_title_name)?.let { if (it.isNotBlank()) tvTitle.text = it }
            ta?.getColorStateList(R.styleable.PhonePage_pn_title_color)?.let { tvTitle.setTextColor(it) }
            ta?.getString(R.styleable.PhonePage_pn_title_info_text)?.let { if (it.isNotBlank()) tvPhoneInfo.text = it }
            ta?.getColorStateList(R.styleable.PhonePage_pn_title_info_color)?.let { tvPhoneInfo.setTextColor(it) }
            ta?.getString(R.styleable.PhonePage_pn_phone_prefix_text)?.let { if (it.isNotBlank()) tvPrefix.text = it }
            ta?.getColorStateList(R.styleable.PhonePage_pn_phone_prefix_text_color)?.let { tvPrefix.setTextColor(it) }
            ta?.getString(R.styleable.PhonePage_pn_input_text_hint_info)?.let { if (it.isNotBlank()) etInputPhone.hint = it }
            ta?.getColorStateList(R.styleable.PhonePage_pn_input_text_hint_color)?.let { etInputPhone.setHintTextColor(it) }
            // getDimension returns pixels, so the size is set in COMPLEX_UNIT_PX to avoid scaling
            // it a second time; the DensityHelper value is used only when the style lacks the
            // attribute.
            ta?.getDimension(R.styleable.PhonePage_pn_input_text_size, DensityHelper.dp2px(14f))?.let { etInputPhone.setTextSize(TypedValue.COMPLEX_UNIT_PX, it) }
            ta?.getColorStateList(R.styleable.PhonePage_pn_input_text_color)?.let { etInputPhone.setTextColor(it) }
            ta?.getDrawable(R.styleable.PhonePage_pn_clear_input_icon)?.let { ivClearInput.setImageDrawable(it) }
            ta?.getDrawable(R.styleable.PhonePage_pn_input_area_bg)?.let { llInputArea.background = it }
            ta?.getDrawable(R.styleable.PhonePage_pn_sel_img_state)?.let { multipleIvAgree.setImageDrawable(it) }
            ta?.getDimension(R.styleable.PhonePage_pn_deal_text_size, DensityHelper.dp2px(12f))?.let { agreeInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, it) }
            ta?.getColorStateList(R.styleable.PhonePage_pn_deal_text_custom_color)?.let { agreeInfo.setTextColor(it) }
            ta?.getString(R.styleable.PhonePage_pn_button_text)?.let { if (it.isNotBlank()) btnGetPhone.text = it }
            ta?.getDimension(R.styleable.PhonePage_pn_button_text_size, DensityHelper.dp2px(16f))?.let { btnGetPhone.setTextSize(TypedValue.COMPLEX_UNIT_PX, it) }
            ta?.getColorStateList(R.styleable.PhonePage_pn_button_text_color)?.let { btnGetPhone.setTextColor(it) }
            ta?.getDrawable(R.styleable.PhonePage_pn_button_bg)?.let { btnGetPhone.background = it }
            ta?.getString(R.styleable.PhonePage_pn_bottom_btn_text)?.let { if (it.isNotBlank()) tvGoAliLogin.text = it }
            ta?.getDrawable(R.styleable.PhonePage_pn_bottom_btn_img)?.let { ivGoAliLogin.setImageDrawable(it) }

            // The blank filter is appended to the existing filters, so any filters declared in the
            // layout keep working.
            etInputPhone.filters = etInputPhone.filters.toMutableList().apply { add(BlankInputFilter()) }.toTypedArray()
            // The watcher gets both the binding and this fragment.
            textWatcher = PhoneInputWatcher(this, this@PlPhoneInputFrag)
            etInputPhone.addTextChangedListener(textWatcher)

            close.setOnClickListener { onCloseClick() }
            ivClearInput.setOnClickListener { clearInput(this) }
            btnGetPhone.setOnClickListener { onLoginButtonClick(this) }

            // If building the privacy text throws, agreeInfo keeps its layout text and the rest of
            // the setup still runs.
            try { applyPrivacyText(this, ta) } catch (e: Exception) { }

            // Runs after the listeners above so the box shows the remembered agreeChecked value
            // and gets its toggle listener.
            refreshAgreeState()
        }
        // Recycled only after applyPrivacyText, which still reads attributes from ta.
        ta?.recycle()
    }

    private fun applyPrivacyText(bind: PlPhoneInputBinding, ta: TypedArray?) {
        // Link label resolution: a styled value wins, a missing one falls back to the string
        // resource, and a blank one is replaced by that same resource.
        var privacyPolicyText = ta?.getString(R.styleable.PhonePage_pn_privacy_policy_text) ?: getString(R.string.str_pl_privacy_policy)
        if (privacyPolicyText.isBlank()) privacyPolicyText = requireActivity().getString(R.string.str_pl_privacy_policy)
        val privacyUrl = ta?.getString(R.styleable.PhonePage_pn_privacy_policy_url)
        val userAgreementUrl = ta?.getString(R.styleable.PhonePage_pn_user_agreement_url)
        var userAgreementText = ta?.getString(R.styleable.PhonePage_pn_user_agreement_text) ?: getString(R.string.str_pl_str_protocol)
        if (userAgreementText.isBlank()) userAgreementText = requireActivity().getString(R.string.str_pl_str_protocol)
        // The same fallback color applies both when the style lacks the attribute and when ta is
        // null.
        val clickColor = ta?.getColor(R.styleable.PhonePage_pn_deal_text_url_area_color, ContextCompat.getColor(requireContext(), R.color.color_2782FF)) ?: ContextCompat.getColor(requireContext(), R.color.color_2782FF)
        // Each label is wrapped in book-title brackets; for example a four-character label becomes
        // a six-character span text.
        val protocolPrefix = "《${privacyPolicyText}》"
        val agreementSuffix = "《${userAgreementText}》"
        val infoText = requireActivity().getString(R.string.str_pl_code_verify_user_info, protocolPrefix, agreementSuffix)
        val spannableString = SpannableString(infoText)
        // indexOf finds the first match, so two equal labels put both spans on the same range. A
        // format string without the text gives -1, setSpan then throws, and the catch around this
        // call absorbs it.
        val protocolStart = infoText.indexOf(protocolPrefix)
        val agreementStart = infoText.indexOf(agreementSuffix)
        val privacySpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                clickPrivacy(privacyPolicyText, privacyUrl)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = clickColor
            }
        }
        val protocolSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                clickProtocol(userAgreementText, userAgreementUrl)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = clickColor
            }
        }
        // Example: a bracketed label of length 6 found at index 10 makes characters 10 to 15
        // clickable; EXCLUSIVE_EXCLUSIVE keeps text typed at either edge outside the span.
        spannableString.setSpan(privacySpan, protocolStart, protocolStart + protocolPrefix.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(protocolSpan, agreementStart, agreementStart + agreementSuffix.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        bind.agreeInfo.text = spannableString
        // ClickableSpan receives taps only when the TextView uses a link movement method.
        bind.agreeInfo.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight hides the background that would otherwise flash on the tapped
        // link.
        bind.agreeInfo.highlightColor = android.graphics.Color.TRANSPARENT
    }

    fun clickPrivacy(text: String, privacyUrl: String?) {
        val bundle = Bundle().apply {
            // A URL from the style takes precedence; otherwise the URL from
            // PhoneLoginHelper.mProtocolParams is used, and the label becomes the page title.
            putString("url", privacyUrl ?: PhoneLoginHelper.mProtocolParams.getPrivacyPolicy())
            putString("title", text)
        }
        PhoneLoginWebClientActivity.openUrl(requireActivity(), bundle)
    }

    fun clickProtocol(text: String, protocolUrl: String?) {
        val bundle = Bundle().apply {
            putString("url", protocolUrl ?: PhoneLoginHelper.mProtocolParams.getUserAgreement())
            putString("title", text)
        }
        PhoneLoginWebClientActivity.openUrl(requireActivity(), bundle)
    }

    private fun setupAliLogin() {
        try {
            val backPressCallback = BackPressCallback(this)
            // Tied to viewLifecycleOwner, so the dispatcher drops this callback when the view is
            // destroyed and a recreated view does not add a second one.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)
        } catch (e: Exception) {
        }
        // The switch for the alternative login entry is read from the default value of the nav
        // graph's "type_extra" argument, under the key "is_show_ali_login", with false when that
        // key is absent.
        val extraArgs = NavHostFragment.findNavController(this).graph.arguments["type_extra"]
        val showAliLoginView = (extraArgs?.defaultValue as Bundle).getBoolean("is_show_ali_login", false)
        binding?.flAli?.isVisible = showAliLoginView
        binding?.llGoAliLogin?.setOnClickListener(::onAliLoginClick)
    }

    internal fun showLoading() {
        try {
            val act = requireActivity()
            // A host-supplied loading callback replaces the built-in dialog; it is read on every
            // call, as it is in hideLoading.
            val callback = PhoneLoginHelper.mLoadDialogCallback
            if (callback != null) {
                callback.showLoading(act)
            } else {
                // A single dialog is reused across repeated calls until hideLoading clears it.
                if (loadingDialog == null) {
                    loadingDialog = LoadingDialog(act)
                }
                loadingDialog?.show()
            }
        } catch (e: Exception) {
        }
    }

    internal fun hideLoading() {
        val callback = PhoneLoginHelper.mLoadDialogCallback
        if (callback != null) {
            callback.hideLoading()
        } else {
            loadingDialog?.dismiss()
            loadingDialog = null
        }
    }

    internal fun submitPhone() {
        // With no binding or no text the number becomes an empty string, which is still encrypted
        // and submitted.
        val inputPhone = binding?.etInputPhone?.text?.toString()?.trim().orEmpty()
        PhoneLoginLog.log("PhoneLoginHelper", "phone-phone:$inputPhone")
        // Both the raw and the encrypted number are passed on below, the encrypted one first.
        val encryptedPhone = PhoneNumberEncryptor.encrypt(inputPhone)
        PhoneLoginLog.log("PhoneLoginHelper", "phone-entry:\n${encryptedPhone}\n")
        PhoneLoginLog.log("PhoneLoginHelper", "netState:${NetStateHolder.instance.netState()}")
        // The host hears the number, then the code is sent. The finally block hides the loading
        // dialog whether they return, throw or the coroutine is cancelled with the lifecycle.
        lifecycleScope.launch {
            showLoading()
            try {
                PhoneLoginHelper.mPlCallback?.onCodeVerify(encryptedPhone, inputPhone)
                verifyCode(encryptedPhone, inputPhone)
            } finally {
                hideLoading()
            }
        }
    }

    private fun onAliLoginClick(v: View) {
        try {
            PhoneLoginHelper.mPlCallback?.onSwitchLogin("sms_login")
        } catch (e: Exception) {
        }
    }

    private fun clearInput(bind: PlPhoneInputBinding) {
        bind.etInputPhone.setText("")
    }

    private fun refreshAgreeState() {
        binding?.multipleIvAgree?.isSelected = agreeChecked
        binding?.multipleIvAgree?.setOnClickListener(::onAgreeToggle)
        // The previous listener is removed before a new one is added, so each onViewCreated leaves
        // exactly one keyboard listener on the activity window.
        KeyboardHelper.removeKeyboardListener(requireActivity().window)
        KeyboardHelper.addKeyboardListener(requireActivity().window, ::onKeyboardHeightChanged)
    }

    // Lifts the input area so that the login button stays above the keyboard
    private fun onKeyboardHeightChanged(keyboardHeight: Int) {
        binding?.apply {
            PhoneLoginLog.log("PhoneLoginHelper", "phone-k-height:$keyboardHeight")
            // All heights and positions here are in pixels; the button's position is taken in
            // window coordinates.
            val rootHeight = container.height
            val btnPosition = IntArray(2)
            btnGetPhone.getLocationInWindow(btnPosition)
            val btnHeight = btnGetPhone.height
            PhoneLoginLog.log("PhoneLoginHelper", "phone-rootHeight:$rootHeight -- btnHeight:$btnHeight")
            PhoneLoginLog.log("PhoneLoginHelper", "phone-btn-top:${btnPosition[1]}")

            if (keyboardHeight > 0) {
                // Example: root height 2000 and keyboard 800 leave 1200 visible. A button top at
                // 1150 with height 120 ends at 1270, so the area moves up by 70.
                val contentHeight = rootHeight - keyboardHeight
                val btnBottomPosition = btnPosition[1] + btnHeight
                PhoneLoginLog.log("PhoneLoginHelper", "phone-kHeight:$contentHeight -- btnDistance:$btnBottomPosition")
                if (btnBottomPosition > contentHeight) {
                    val extra = btnBottomPosition - contentHeight
                    // The window location already includes the current translation, so a repeat
                    // call with the same keyboard height finds the button at the edge and moves
                    // nothing more.
                    llPhoneParent.translationY -= extra.toFloat()
                }
            } else {
                // A zero or negative height is taken as the keyboard closing, and any accumulated
                // lift is reset.
                llPhoneParent.translationY = 0f
            }
        }
    }

    private fun onAgreeToggle(view: View) {
        // The view's selected state is the value onLoginButtonClick checks, and agreeChecked
        // mirrors it so it can be restored after the view is recreated.
        view.isSelected = !view.isSelected
        agreeChecked = view.isSelected
    }

    private fun onCloseClick() {
        try {
            // The host is told before the activity finishes; if the callback throws, the catch
            // skips finish and the page stays open.
            PhoneLoginHelper.mPlCallback?.onClose("sms_login")
            requireActivity().finish()
        } catch (e: Exception) {
        }
    }

    private fun onLoginButtonClick(bind: PlPhoneInputBinding) {
        try {
            // The decision reads the checkbox view's selected state directly, not agreeChecked.
            if (bind.multipleIvAgree.isSelected) {
                submitPhone()
            } else {
                // Without agreement a dialog is shown instead; its agree ticks the box and submits.
                VerifyLoginDialog(requireContext(), AgreeAndSubmitAction(this)).show()
            }
        } catch (e: Exception) {
        }
    }

}
