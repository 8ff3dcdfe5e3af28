/*
 * Singleton that turns a payment parameter string into an AlipayTask and keeps the current task in
 * the task field inherited from PayTaskHolder. pay parses the string, rejects it when
 * isUrlMissing() holds, and then createTask checks payWay and builds a task bound to this same
 * instance.
 */
package alipay;

import android.app.Activity;

import pay.channel.PayParams;
import pay.channel.PayStatusListener;
import pay.channel.PayTask;
import pay.channel.PayTaskHolder;

import com.android.ttcjpaysdk.base.service.ICJPayBasisPaymentService;
import com.bytedance.sdk.empay.proguard.exception.AppUnsupportedException;
import com.bytedance.sdk.empay.proguard.exception.PayException;
import com.pangrowth.empay.R;

public final class AlipayPaymentManager extends PayTaskHolder {
    private static AlipayPaymentManager instance;

    private PayTask createTask(Activity activity, PayParams payParams, PayStatusListener payStatusListener, ICJPayBasisPaymentService.OnPayResultCallback onPayResultCallback) throws AppUnsupportedException {
        this.task = null;
        if (payParams == null) {
            return null;
        }
        // Any payWay other than 2 throws AppUnsupportedException, even with a null activity. With payWay 2
        // and a null activity the result is null, not an exception.
        if (payParams.payWay == 2) {
            if (activity != null) {
                this.task = new AlipayTask(activity, payParams, payStatusListener, getInstance(), onPayResultCallback);
            }
        } else {
            throw new AppUnsupportedException();
        }
        return this.task;
    }

    /**
     * Created on the first call; each AlipayTask built by createTask is handed this same instance.
     */
    public static AlipayPaymentManager getInstance() {
        if (instance == null) {
            instance = new AlipayPaymentManager();
        }
        return instance;
    }

    @Override // pay.channel.PayTaskHolder
    public void setTask(PayTask task) {
        // The argument is never stored: task is cleared only when the caller passes the task
        // currently held, so a call with any other task leaves the current one in place.
        if (task == this.task) {
            this.task = null;
        }
    }

    public PayTask pay(Activity activity, String orderInfo, String params, PayStatusListener listener, ICJPayBasisPaymentService.OnPayResultCallback payCallback) throws PayException, AppUnsupportedException {
        // Reset before parsing, so when PayException or AppUnsupportedException is thrown no task
        // from an earlier payment stays held.
        this.task = null;
        PayParams payParams = PayParams.parse(params);
        if (payParams.isUrlMissing()) {
            throw new PayException(R.string.cj_pay_params_empty);
        }
        return createTask(activity, payParams, listener, payCallback);
    }
}
