/*
 * Static wrapper over the payment SDK's PayTask: payOrder runs one payment and records the SDK
 * version, and isAlipayInstalled checks whether any activity resolves the app's URI scheme.
 */
package alipay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

public class AlipaySdkUtil {
    /**
     * Stays "" until the first payOrder call that gets past its argument check.
     */
    private static String sdkVersion = "";

    public static String getSdkVersion() {
        return sdkVersion;
    }

    public static String payOrder(Activity activity, String str) {
        if (activity == null || TextUtils.isEmpty(str)) {
            return "";
        }
        PayTask payTask = new PayTask(activity);
        sdkVersion = payTask.getVersion();
        return payTask.pay(str, true);
    }

    public static boolean isAlipayInstalled(Context context) {
        try {
            if (new Intent("android.intent.action.VIEW", Uri.parse("alipays://platformapi/startApp")).resolveActivity(context.getPackageManager()) != null) {
                return true;
            }
            return false;
        } catch (Exception unused) {
            return false;
        }
    }
}
