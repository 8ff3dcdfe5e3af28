/*
 * Drives one payment attempt from a host Activity: startPay checks the Activity and params, asks
 * the subclass's createPayTask for a PayTask built from the params JSON text, and starts it. A
 * PayStatusListener made on each call turns status codes 0, 1 and 2 into success, failure and
 * cancel calls on payCallback and into a JSON result on resultCallback. Failures thrown while
 * creating or starting the task become an error message shown through payCallback plus
 * PayEventTracker reports.
 */
package pay.channel;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.ttcjpaysdk.base.service.ICJPayBasisPaymentService;
import com.bytedance.sdk.empay.proguard.exception.AppNotInstalledException;
import com.bytedance.sdk.empay.proguard.exception.AppUnsupportedException;
import com.bytedance.sdk.empay.proguard.exception.PayException;
import com.pangrowth.empay.R;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

import app.pay.report.PayEventTracker;

public abstract class BasePayLauncher {

    /**
     * Held weakly so the launcher does not keep the Activity alive, which is why every use
     * rechecks get() for null.
     */
    private WeakReference<Context> contextRef;
    protected String orderInfo;
    protected JSONObject params;
    protected ICJPayBasisPaymentService.OnPayResultCallback payCallback;
    private ICJPayBasisPaymentService.OnResultCallback resultCallback;
    protected int payWay;
    protected PayStatusListener resultListener;
    /**
     * Label used in event reports; it stays null for payWay values other than 1, 2 or 3.
     */
    private String payWayName;

    public BasePayLauncher(Context context, String orderInfo, JSONObject params, ICJPayBasisPaymentService.OnPayResultCallback payCallback,
                    ICJPayBasisPaymentService.OnResultCallback resultCallback, int payWay) {
        this.contextRef = new WeakReference<>(context);
        this.orderInfo = orderInfo;
        this.params = params;
        this.payCallback = payCallback;
        this.resultCallback = resultCallback;
        this.payWay = payWay;
        switch (payWay) {
            case 1:
                payWayName = "wxpay";
                break;
            case 2:
                payWayName = "alipay";
                break;
            case 3:
                payWayName = "cmbpay";
                break;
        }
    }

    /**
     * Builds {"code": status} and adds "msg" and "raw_code" only when non-empty, e.g. status 1
     * with origin "abc" gives {"code":1,"raw_code":"abc"}; exceptions from JSON or the callback
     * are printed and swallowed.
     */
    private void notifyResult(int status, String msg, String rawCode) {
        if (resultCallback != null) {
            try {
                JSONObject result = new JSONObject();
                result.put("code", status);
                if (!TextUtils.isEmpty(msg)) {
                    result.put("msg", msg);
                }
                if (!TextUtils.isEmpty(rawCode)) {
                    result.put("raw_code", rawCode);
                }
                resultCallback.onResult(result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void startPay() {
        Activity activity = null;
        if (contextRef != null && contextRef.get() != null && contextRef.get() instanceof Activity) {
            activity = (Activity) contextRef.get();
        }
        // Without a live Activity the call returns with no callback or report at all.
        if (activity == null) {
            return;
        }
        // Missing params are reported as a params error, but only when payCallback and the context
        // are both available.
        if (params == null) {
            if (payCallback != null && contextRef != null && contextRef.get() != null) {
                String errorInfo = contextRef.get().getResources().getString(R.string.cj_pay_params_error);
                payCallback.onShowErrorInfo(contextRef.get(), errorInfo);
                PayEventTracker.Companion.reportPayFailure(payWayName, errorInfo);
                PayEventTracker.Companion.reportPayResult(payWayName, errorInfo, payCallback);
            }
            return;
        }
        try {
            // Status 0, 1 and 2 map to onSuccess(0), onFailure(102) and onCancel(104) and to
            // result codes 0, 1 and 2; any other status is ignored.
            resultListener = new PayStatusListener() {
                @Override
                public void onPayResult(int status, String origin) {
                    switch (status) {
                        case 0:
                            if (payCallback != null) {
                                payCallback.onSuccess(0);
                            }
                            notifyResult(0, "", origin);
                            break;
                        case 1:
                            if (payCallback != null) {
                                payCallback.onFailure(102);
                            }
                            notifyResult(1, "", origin);
                            break;
                        case 2:
                            if (payCallback != null) {
                                payCallback.onCancel(104);
                            }
                            notifyResult(2, "", origin);
                            break;
                    }
                }
            };
            PayTask payTask = createPayTask(activity, params.toString(), resultListener);
            // A null task means nothing is started and nothing is reported.
            if (payTask != null) {
                payTask.start();
                // Way 3 also shows an entry toast, and only after start() has returned without
                // throwing.
                if (payCallback != null && payWay == 3) {
                    payCallback.onDisplayCMBEnterToast(activity.getApplicationContext(), contextRef.get().getResources().getString(R.string.cj_pay_enter_info));
                }
            }
        } catch (AppNotInstalledException e) {
            if (contextRef != null && contextRef.get() != null && payCallback != null) {
                String errorInfo = contextRef.get().getResources().getString(R.string.cj_pay_wx_not_installed);
                payCallback.onShowErrorInfo(contextRef.get(), errorInfo);
                notifyResult(3, errorInfo, "");
                PayEventTracker.Companion.reportPayResult(payWayName, errorInfo, payCallback);
                PayEventTracker.Companion.reportPayFailure(payWayName, errorInfo);
            }
            e.printStackTrace();
        } catch (AppUnsupportedException e) {
            if (contextRef != null && contextRef.get() != null && payCallback != null) {
                String errorInfo = contextRef.get().getResources().getString(R.string.cj_pay_wx_unsupport);
                payCallback.onShowErrorInfo(contextRef.get(), errorInfo);
                notifyResult(4, errorInfo, "");
                PayEventTracker.Companion.reportPayResult(payWayName, errorInfo, payCallback);
                PayEventTracker.Companion.reportPayFailure(payWayName, errorInfo);
            }
            e.printStackTrace();
        } catch (PayException e) {
            if (e.getMessageResId() > 0) {
                if (contextRef != null && contextRef.get() != null && payCallback != null) {
                    String errorInfo = contextRef.get().getResources().getString(e.getMessageResId());
                    payCallback.onShowErrorInfo(contextRef.get(), errorInfo);
                    PayEventTracker.Companion.reportPayResult(payWayName, errorInfo, payCallback);
                    PayEventTracker.Companion.reportPayFailure(payWayName, errorInfo);
                }
            }
        }
    }

    /**
     * Subclasses build the channel task from the params JSON text and the given listener,
     * signalling problems by throwing one of the exceptions that startPay handles.
     */
    public abstract PayTask createPayTask(Activity activity, String params, PayStatusListener listener) throws AppNotInstalledException, AppUnsupportedException, PayException;
}
