/*
 * Handles the close control of the login layout. It reports the "one_key_login" event to
 * PhoneLoginHelper's callback when one is set, then quits the login page through the owner page's
 * auth helper.
 */
package onekey.login;

import android.view.View;

import com.callaren.phonelogin.PhoneLoginHelper;

public final class CloseClickListener implements View.OnClickListener {

    public final LoginLayoutCallback owner;

    @Override
    public final void onClick(View view) {
        PhoneLoginHelper helper = PhoneLoginHelper.INSTANCE;
        if (helper.getPlCallback() != null) {
            helper.getPlCallback().onLoginEvent("one_key_login");
        }
        this.owner.page.authHelper.quitLoginPage();
    }

    public CloseClickListener(LoginLayoutCallback callback) {
        this.owner = callback;
    }
}
