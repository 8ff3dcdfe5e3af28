/*
 * Marks the fragment's multipleIvAgree view as selected, then submits the phone; the submit still
 * runs when binding is null.
 */
package app.login

import com.callaren.phonelogin.page.fragment.PlPhoneInputFrag

internal class AgreeAndSubmitAction(
    private val phoneInputFrag: PlPhoneInputFrag,
) : () -> Unit {
    override fun invoke() {
        phoneInputFrag.binding?.multipleIvAgree?.isSelected = true
        phoneInputFrag.submitPhone()
    }
}
