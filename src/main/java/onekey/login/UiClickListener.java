/*
 * Receives click codes and a JSON payload from the auth page UI and acts on them for a
 * OneKeyLoginPage. Codes 700004 and 700009 open a web page from the payload's url and name. Codes
 * 700000, 700010 and 700011 close the login page through page.authHelper. The other listed codes
 * only log, and unknown codes log the code with the parsed JSON.
 */
package onekey.login;

import android.content.Context;
import android.text.TextUtils;

import com.mobile.auth.gatewayauth.AuthUIControlClickListener;

import org.json.JSONException;
import org.json.JSONObject;

public final class UiClickListener implements AuthUIControlClickListener {

    public final OneKeyLoginPage page;

    @Override
    public final void onClick(String code, Context context, String jsonString) {
        // Stays an empty object when jsonString is empty or fails to parse, so the opt calls
        // return defaults.
        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(jsonString)) {
                jsonObject = new JSONObject(jsonString);
            }
        } catch (JSONException e) {
            jsonObject = new JSONObject();
        }
        // A switch on a String calls code.hashCode(), so a null code throws NullPointerException
        // before any case runs.
        switch (code) {
            case "700001":
                PhoneLoginLog.logError("DialogBottomConfig", "点击了授权页默认切换其他登录方式");
                break;
            case "700002":
                jsonObject.optBoolean("isChecked");
                break;
            case "700003":
                PhoneLoginLog.logError("DialogBottomConfig", "checkbox状态变为" + jsonObject.optBoolean("isChecked"));
                break;
            // 700004 and 700009 both pass the url and name from the JSON to
            // page.openWebPage.
            case "700004":
                // optString returns an empty string for a missing key, so a payload without url
                // passes "" to openWebPage.
                String name = jsonObject.optString("name");
                String url = jsonObject.optString("url");
                PhoneLoginLog.logError("DialogBottomConfig", "点击协议，name: " + name + ", url: " + url);
                this.page.openWebPage(url, name);
                break;
            case "700009":
                name = jsonObject.optString("name");
                url = jsonObject.optString("url");
                PhoneLoginLog.logError("DialogBottomConfig", "二次弹窗点击协议，name: " + name + ", url: " + url);
                this.page.openWebPage(url, name);
                break;
            case "700010":
                PhoneLoginLog.logError("DialogBottomConfig", "用户调用userControlAuthPageCancel后使用左上角返回按钮返回交由sdk接入方控制");
                this.page.authHelper.quitLoginPage();
                break;
            case "700011":
                PhoneLoginLog.logError("DialogBottomConfig", "用户调用userControlAuthPageCancel后使用物理返回键返回交由sdk接入方控制");
                this.page.authHelper.quitLoginPage();
                break;
            case "700000":
                PhoneLoginLog.logError("DialogBottomConfig", "点击了授权页默认返回按钮");
                this.page.authHelper.quitLoginPage();
                break;
            default:
                PhoneLoginLog.logError("DialogBottomConfig", "code " + code + "jsonObj = " + jsonObject.toString());
        }
    }

    public UiClickListener(OneKeyLoginPage page) {
        this.page = page;
    }
}
