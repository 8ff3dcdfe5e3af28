/*
 * Keeps the phone input's clear icon and btnGetPhone in step with the text. Null or blank input
 * hides the icon and disables the button. Other input shows the icon and enables the button only
 * for a number that PhoneNumberChecker accepts.
 */
package onekey.login

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast

import app.login.PlPhoneInputBinding
import com.callaren.phonelogin.R
import com.callaren.phonelogin.page.fragment.PlPhoneInputFrag

internal class PhoneInputWatcher(
    val bind: PlPhoneInputBinding,
    val fragment: PlPhoneInputFrag
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        if (s == null) {
            bind.ivClearInput.visibility = View.GONE
            bind.btnGetPhone.isEnabled = false

            return
        }

        val text = s.toString()
        if (text.isBlank()) {
            bind.ivClearInput.visibility = View.GONE
            bind.btnGetPhone.isEnabled = false
            return
        }

        bind.ivClearInput.visibility = View.VISIBLE
        bind.btnGetPhone.isEnabled = PhoneNumberChecker.isValid(text)

        /*是否是手机号*/
        if (text.length == 11 && !PhoneNumberChecker.isValid(text)) {
            // Shown only when the text is exactly 11 characters. Shorter rejected input just
            // leaves the button disabled, while 11 rejected characters show this error on each
            // change.
            Toast.makeText(
                fragment.requireContext(),
                R.string.str_pl_phone_err,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
