/*
 * Runs the screen where a phone-login user types the SMS verification code. In onViewCreated it
 * reads an optional style from PhoneLoginHelper to restyle the views, starts the resend countdown,
 * attaches the input watcher and filter, shows the masked phone number and wires the three click
 * handlers. Submitting encrypts the phone with PhoneCodec and launches verifyCodeSubmitCoroutine,
 * and resending launches VerifyCodeRequestTask, both in lifecycleScope. A keyboard listener on the
 * activity window moves the content so the submit button stays above the keyboard, and the loading
 * methods prefer a host callback over the built-in dialog.
 */
package com.callaren.phonelogin.page.fragment

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.R
import com.callaren.phonelogin.data.Bean
import app.login.CountdownTextUpdater
import app.login.CountdownStartAction
import app.login.PhoneArgumentProvider
import app.login.PlFragInputVerifyLayoutBinding
import app.login.ResendCodeResetAction
import app.login.VerifyCodeRequestTask
import app.login.verifyCodeSubmitCoroutine
import app.login.verifyCountdownFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pay.core.LoadingDialog
import onekey.login.DensityHelper
import onekey.login.NetStateHolder
import onekey.login.PhoneInputFilter
import onekey.login.PhoneLoginLog
import onekey.login.PhoneCodec as PhoneNumberEncryptor
import onekey.login.VerifyTextWatcher
import onekey.login.KeyboardHelper
import onekey.login.KeyboardHeightListener

class PlVerifyInputFrag : Fragment(), Bean {

    /**
     * Null until onCreateView runs; every use goes through a safe call, so calls made before the
     * view exists do nothing.
     */
    var binding: PlFragInputVerifyLayoutBinding? = null
    private val phone: String by lazy(PhoneArgumentProvider(this))
    private var textWatcher: VerifyTextWatcher? = null
    private var loadingDialog : LoadingDialog? = null

    /**
     * Both retry text ids start null and are set in onViewCreated from the style, falling back to
     * the library strings, before the countdown starts.
     */
    var retryTextResId: Int? = null
    var retryEndTextResId: Int? = null

    /**
     * Default length of the resend countdown; onViewCreated replaces it with the style's
     * pn_verify_retry_time value, or 120 again if that is absent.
     */
    var countDownSeconds = 120

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflated = PlFragInputVerifyLayoutBinding.inflate(inflater, container, false)
        binding = inflated
        return inflated.root
    }

    companion object {
        /**
         * Argument key under which the phone number is expected.
         */
        const val EXTRA_PHONE = "extra_phone"
    }

    override fun onDestroyView() {
        // Detaches the watcher before the view goes away; the binding itself is kept.
        binding?.etInputVerify?.removeTextChangedListener(textWatcher)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        PhoneLoginHelper.mPlCallback?.onVerifyPageShow()

        // If the style cannot be resolved, verifyStyle is null and every styling step below is
        // skipped, so the layout's own look stays.
        val verifyStyle = try {
            requireContext().obtainStyledAttributes(PhoneLoginHelper.mVerifyStyleRes, R.styleable.VerifyPage)
        } catch (e: Exception) {
            null
        }

        binding?.run {

            verifyStyle?.getDrawable(R.styleable.VerifyPage_pn_back_icon)?.let { ivClose.setImageDrawable(it) }

            verifyStyle?.getString(R.styleable.VerifyPage_pn_title_name)
                .takeUnless { it.isNullOrBlank() }
                ?.let { tvTitle.setText(it) }

            verifyStyle?.getColorStateList(R.styleable.VerifyPage_pn_title_color)?.let { tvTitle.setTextColor(it) }
            verifyStyle?.getColorStateList(R.styleable.VerifyPage_pn_title_info_color)?.let { tvPhoneInfo.setTextColor(it) }

            verifyStyle?.getString(R.styleable.VerifyPage_pn_input_text_hint_info)
                .takeUnless { it.isNullOrBlank() }
                ?.let { etInputVerify.setHint(it) }

            verifyStyle?.getColorStateList(R.styleable.VerifyPage_pn_input_text_hint_color)?.let { etInputVerify.setHintTextColor(it) }
            // The dp default is converted to pixels and applied with COMPLEX_UNIT_PX, so the size
            // is not scaled a second time.
            verifyStyle?.getDimension(R.styleable.VerifyPage_pn_input_text_size, DensityHelper.dp2px(14f))?.let { etInputVerify.setTextSize(TypedValue.COMPLEX_UNIT_PX, it) }
            verifyStyle?.getColorStateList(R.styleable.VerifyPage_pn_input_text_color)?.let { etInputVerify.setTextColor(it) }

            verifyStyle?.getDrawable(R.styleable.VerifyPage_pn_input_area_bg)?.let { llInputArea.setBackground(it) }

            // The elvis fallback also covers a null verifyStyle, so both ids are always non-null
            // after these lines; that is why the !! on the next line cannot fail.
            retryTextResId = verifyStyle?.getResourceId(R.styleable.VerifyPage_pn_verify_retry_text, R.string.str_pl_count_time_reset) ?: R.string.str_pl_count_time_reset

            retryEndTextResId = verifyStyle?.getResourceId(R.styleable.VerifyPage_pn_verify_retry_end_text, R.string.str_pl_et_phone_code_text) ?: R.string.str_pl_et_phone_code_text
            tvResetGetVerify.setText(getString(retryEndTextResId!!))


            verifyStyle?.getDimension(R.styleable.VerifyPage_pn_verify_retry_text_size, DensityHelper.dp2px(14f))?.let { tvResetGetVerify.setTextSize(TypedValue.COMPLEX_UNIT_PX, it) }
            verifyStyle?.getColorStateList(R.styleable.VerifyPage_pn_verify_retry_text_color)?.let { tvResetGetVerify.setTextColor(it) }

            // This must run before startVerifyCountDown below, which reads countDownSeconds; the
            // same holds for the retry text ids.
            countDownSeconds = verifyStyle?.getInt(R.styleable.VerifyPage_pn_verify_retry_time, 120) ?: 120

            verifyStyle?.getString(R.styleable.VerifyPage_pn_button_text)
                .takeUnless { it.isNullOrBlank() }
                ?.let { btnGetSubmit.setText(it) }

            verifyStyle?.getDimension(R.styleable.VerifyPage_pn_button_text_size, DensityHelper.dp2px(16f))?.let { btnGetSubmit.setTextSize(TypedValue.COMPLEX_UNIT_PX, it) }
            verifyStyle?.getColorStateList(R.styleable.VerifyPage_pn_button_text_color)?.let { btnGetSubmit.setTextColor(it) }

            verifyStyle?.getDrawable(R.styleable.VerifyPage_pn_button_bg)?.let { btnGetSubmit.setBackground(it) }

            // Started right away, since a code is assumed to have just been sent when this page
            // opens.
            startVerifyCountDown()
            textWatcher = VerifyTextWatcher(this)
            etInputVerify.addTextChangedListener(textWatcher)

            // Appends to the filters the layout already set instead of replacing them, so any
            // existing limits keep working.
            val currentFilters = etInputVerify.filters.toMutableList()
            currentFilters.add(PhoneInputFilter())
            etInputVerify.filters = currentFilters.toTypedArray()

            // Mask the middle four digits of the phone number
            val phoneEn = phone.replace(Regex("(\\d{3})\\d{4}(\\d{4})"), "$1****$2")
            (verifyStyle?.getResourceId(R.styleable.VerifyPage_pn_title_info_text, R.string.str_pl_code_verify_phone_text) ?: R.string.str_pl_code_verify_phone_text).let {
                // The masked number is shown with "86" in front as the format argument.
                tvPhoneInfo.setText(getString(it, "86$phoneEn"))
            }

            ivClose.setOnClickListener { onCloseClick(it) }
            btnGetSubmit.setOnClickListener { onSubmitClick(it) }
            tvResetGetVerify.setOnClickListener { onResendClick(it) }
        }

        // Runs after the binding block because adjustKeyboardOffset reads the laid-out views.
        setupKeyboardListener()

        // Recycled only after every attribute has been read; it is null if obtaining it failed.
        verifyStyle?.recycle()
    }

    /**
     * A registered mLoadDialogCallback takes over; otherwise one LoadingDialog is created on first
     * use and reused. Any exception, such as requireActivity failing when detached, is swallowed,
     * so no loader is shown.
     */
    fun showLoading() {
        try {
            val act = requireActivity()
            val dialogCallback = PhoneLoginHelper.mLoadDialogCallback
            if (dialogCallback != null) {
                dialogCallback.showLoading(act)
            } else {
                if (loadingDialog == null) {
                    loadingDialog = LoadingDialog(act)
                }
                loadingDialog?.show()
            }
        } catch (e: Exception) {}
    }

    fun hideLoading() {
        // When no callback is registered, the local dialog is dismissed and dropped, so the next
        // showLoading builds a fresh one.
        PhoneLoginHelper.mLoadDialogCallback?.hideLoading() ?: run {
            loadingDialog?.dismiss()
            loadingDialog = null
        }
    }

    fun startVerifyCountDown() {
        binding?.tvResetGetVerify?.let {
            // Passes one less than the configured length, so the default of 120 becomes 119.
            countDown(
                countDownSeconds - 1,
                start = CountdownStartAction(it, this@PlVerifyInputFrag),
                end = ResendCodeResetAction(it, this@PlVerifyInputFrag),
                next = CountdownTextUpdater(it, this@PlVerifyInputFrag)
            )
        }
    }

    private fun setupKeyboardListener() {
        // Calls remove before add on the same window, so each view creation registers its listener
        // afresh.
        KeyboardHelper.removeKeyboardListener(requireActivity().window)
        KeyboardHelper.addKeyboardListener(requireActivity().window, object :
            KeyboardHeightListener {
            override fun onHeightChanged(height: Int) {
                adjustKeyboardOffset(height)
            }
        })
    }

    private fun onCloseClick(view: View) {
        try {
            // Exceptions, such as no NavController being found, are ignored and the tap has no
            // effect.
            findNavController().popBackStack()
        } catch (e: Exception) {}
    }

    private fun onSubmitClick(view: View) {

        // A missing binding or text gives an empty code, which the blank check below rejects.
        val code = binding?.etInputVerify?.text?.toString() ?: ""

        val entry = PhoneNumberEncryptor.encrypt(phone)
        // Returns silently, without any message, when no code was typed or encryption gave null or
        // blank.
        if (code.isBlank() || entry.isNullOrBlank()) return
        val netState = NetStateHolder.instance
        PhoneLoginLog.logError("PhoneLoginHelper", "netState:${netState.netState()}")
        // lifecycleScope ties the request to the fragment's lifecycle, so it is cancelled when the
        // fragment is destroyed.
        lifecycleScope.launch { verifyCodeSubmitCoroutine(this@PlVerifyInputFrag, entry, code) }
    }

    private fun onResendClick(view: View) {
        PhoneLoginLog.logError("PhoneLoginHelper", "phone:$phone")
        val entry = PhoneNumberEncryptor.encrypt(phone)
        PhoneLoginLog.logError("PhoneLoginHelper", "entry:\n$entry\n")
        val netState = NetStateHolder.instance
        PhoneLoginLog.logError("PhoneLoginHelper", "netState:${netState.netState()}")
        // Unlike submit, this sends the encrypted phone without a blank check.
        lifecycleScope.launch { VerifyCodeRequestTask(this@PlVerifyInputFrag, entry).run() }
    }

    // Shifts the content up so the submit button stays above the soft keyboard
    private fun adjustKeyboardOffset(keyboardHeight: Int) {
        // Example: root height 2000 and keyboard 800 give a visible limit of 1200; a button with
        // top 1150 and height 100 ends at 1250, so the content moves up by 50 more pixels. A
        // height of 0 or below puts it back at 0.
        binding?.let {
            val height = it.root.height
            PhoneLoginLog.logError("PhoneLoginHelper", "height:$keyboardHeight")
            val locationTemp = IntArray(2)
            it.btnGetSubmit.getLocationInWindow(locationTemp)
            val btnHeight = it.btnGetSubmit.height
            PhoneLoginLog.logError("PhoneLoginHelper", "rootHeight:$height -- btnHeight:$btnHeight")
            PhoneLoginLog.logError("PhoneLoginHelper", "top:${locationTemp[1]}")
            if (keyboardHeight > 0) {
                val kHeight = height - keyboardHeight
                val bottomTemp = btnHeight + locationTemp[1]
                PhoneLoginLog.logError("PhoneLoginHelper", "kHeight:$kHeight -- btnDistance:$bottomTemp")
                if (bottomTemp > kHeight) {
                    val offset = bottomTemp - kHeight
                    // The offset is subtracted from the current translation instead of being set,
                    // so each call with an open keyboard adds to the shift.
                    it.llVerifyParent.translationY -= offset.toFloat()
                }
            } else {
                it.llVerifyParent.translationY = 0f
            }
        }
    }

    fun countDown(
        i: Int = 5,
        start: (CoroutineScope) -> Unit,
        end: () -> Unit,
        next: (Int) -> Unit
    ) {
        // Runs verifyCountdownFlow in lifecycleScope with the given callbacks, so the countdown
        // stops when the fragment is destroyed.
        lifecycleScope.launch { verifyCountdownFlow(i, start, end, next) }
    }

}
