package alipay;

import android.app.Activity;
import android.content.Context;

import pay.channel.BasePayLauncher;
import pay.channel.PayStatusListener;
import pay.channel.PayTask;

import com.android.ttcjpaysdk.base.service.ICJPayBasisPaymentService;
import com.bytedance.sdk.empay.proguard.exception.AppUnsupportedException;
import com.bytedance.sdk.empay.proguard.exception.PayException;

import org.json.JSONObject;

/**
 * Launcher for the Alipay channel. Every payment request goes through the single
 * AlipayPaymentManager instance.
 */
public class AlipayPayment extends BasePayLauncher {
    public AlipayPayment(Context context, String orderInfo, JSONObject params, ICJPayBasisPaymentService.OnPayResultCallback payCallback, ICJPayBasisPaymentService.OnResultCallback resultCallback) {
        super(context, orderInfo, params, payCallback, resultCallback, 2);
    }

    @Override // pay.channel.BasePayLauncher
    public PayTask createPayTask(Activity activity, String payParams, PayStatusListener listener) throws PayException, AppUnsupportedException {
        // Uses the orderInfo, params and resultListener fields, not the payParams and listener
        // arguments. params is sent as text because the manager reparses it with PayParams.parse.
        return AlipayPaymentManager.getInstance().pay(activity, this.orderInfo, this.params.toString(), this.resultListener, this.payCallback);
    }
}
