/*
 * Routes a WeChat payment request from the shared launcher base to the WeChat manager. The
 * constructor forwards its arguments to the base launcher with a fixed channel argument of 1.
 * createPayTask takes the app id from the parsed payment string, and hands the manager the string
 * form of the inherited params field along with the inherited result listener and statistics
 * callback.
 */
package wxpay;

import android.app.Activity;
import android.content.Context;

import pay.channel.BasePayLauncher;
import pay.channel.PayParams;
import pay.channel.PayStatusListener;
import pay.channel.PayTask;

import com.android.ttcjpaysdk.base.service.ICJPayBasisPaymentService;
import com.bytedance.sdk.empay.proguard.exception.AppNotInstalledException;
import com.bytedance.sdk.empay.proguard.exception.AppUnsupportedException;
import com.bytedance.sdk.empay.proguard.exception.PayException;

import org.json.JSONObject;

public class WxPayChannel extends BasePayLauncher {

    public WxPayChannel(Context context, String method, JSONObject orderInfo,
                        ICJPayBasisPaymentService.OnPayResultCallback payCallback,
                        ICJPayBasisPaymentService.OnResultCallback resultListener) {
        super(context, method, orderInfo, payCallback, resultListener, 1);
    }

    @Override
    public PayTask createPayTask(Activity activity, String payParams,
                                  PayStatusListener listener) throws AppNotInstalledException, AppUnsupportedException, PayException {
        return WxPayManager.getInstance().pay(activity, PayParams.parse(payParams).appId, params.toString(),
                resultListener, payCallback);
    }
}
