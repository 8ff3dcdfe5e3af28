/*
 * Link span that opens PhoneLoginWebClientActivity when tapped. It passes the user agreement URL
 * from PhoneLoginHelper.mProtocolParams and a title read from a shared reference as extras, and
 * starts the activity from the dialog's context.
 */
package onekey.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.web.PhoneLoginWebClientActivity
import kotlin.jvm.internal.Ref

class UserAgreementClickListener(color: Int, val dialog: VerifyLoginDialog, val titleRef: Ref.ObjectRef<*>, s: String) : LinkClickSpan(color) {
    override fun onClick(widget: View) {
        // Any exception, such as a null or non-String title, is dropped silently, so a failed tap
        // does nothing.
        try {
            // Open the user agreement in the in-app web page
            val title = titleRef.element as String
            val bundle = Bundle()
            bundle.putString("url", PhoneLoginHelper.mProtocolParams.getUserAgreement())
            bundle.putString("title", title)
            val context: Context = dialog.context
            val intent = Intent(context, PhoneLoginWebClientActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        } catch (e: Exception) {
        }
    }
}
