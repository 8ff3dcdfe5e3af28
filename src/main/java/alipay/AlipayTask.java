/*
 * Runs one payment through the SDK and reports its outcome. launch builds the order string on a
 * BackgroundTask, sends a "wallet_pay_by_sdk" event, calls AlipaySdkUtil.payOrder and posts the
 * raw result to a main-looper handler, which passes it to finish. notifyListener reads the
 * resultStatus value out of that string, maps it to a numeric status and sends a
 * "wallet_pay_callback" event before calling the listener.
 */
package alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import pay.channel.AbstractPayTask;
import pay.channel.PayParams;
import pay.channel.PayStatusListener;

import com.android.ttcjpaysdk.base.service.ICJPayBasisPaymentService;

import app.pay.report.BackgroundTask;

import java.lang.ref.WeakReference;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

class AlipayTask extends AbstractPayTask {
    /**
     * Held weakly; once the activity is collected, launch returns before paying, and
     * notifyListener reports is_install 0 because isAlipayInstalled catches the failure on a null
     * context.
     */
    private WeakReference<Activity> activityRef;
    private Handler handler;
    /**
     * Read in launch before payOrder runs, so it holds the version left by the previous payment,
     * or "" for the first one.
     */
    private String sdkVersion;

    AlipayTask(Activity activity, PayParams payParams, PayStatusListener payStatusListener, AlipayPaymentManager alipayPaymentManager, ICJPayBasisPaymentService.OnPayResultCallback onPayResultCallback) {
        super(payParams, payStatusListener, alipayPaymentManager, onPayResultCallback);
        bindActivity(activity);
    }

    // Text after start up to end (or to the end of text when end is null); "" when start is absent,
    // the whole input when the substring cannot be taken.
    private String extractBetween(String text, String start, String end) {
        int indexOf = text.indexOf(start);
        if (indexOf < 0) {
            return "";
        }
        int length = indexOf + start.length();
        try {
            if (end != null) {
                text = text.substring(length, text.indexOf(end, length));
            } else {
                text = text.substring(length);
            }
            return text;
        } catch (Exception e) {
            e.printStackTrace();
            return text;
        }
    }

    private String parseResultStatus(String result) {
        try {
            // For "resultStatus={9000};memo={}" the start marker ends at index 14 and the next "}"
            // follows the digits, giving "9000"; a string without the marker gives "".
            return extractBetween(result, "resultStatus={", "}");
        } catch (Throwable unused) {
            return "";
        }
    }

    private JSONObject parseResponse(String result) {
        // The first closing brace is consumed as the end marker, so it is added back below:
        // ...":{"code":"c","sub_msg":"m"}} becomes {"code":"c","sub_msg":"m"}. An empty fragment
        // makes the constructor throw, so callers get an empty object whose optString calls return
        // "".
        String response = extractBetween(result, "alipay_trade_app_pay_response\":", "}");
        if (!response.isEmpty()) {
            response = response + "}";
        }
        try {
            return new JSONObject(response);
        } catch (JSONException e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }

    @Override // pay.channel.AbstractPayTask
    protected void launch() {
        new BackgroundTask() {
            @Override // app.pay.report.BackgroundTask
            public void run() {
                // No message is posted on this path, so finish is not reached for this launch.
                if (AlipayTask.this.activityRef.get() == null) {
                    return;
                }
                String result = "";
                try {
                    String orderString = AlipayTask.this.params.url;
                    // Without a url the string is built from orderInfo with sign and sign_type
                    // appended, each value wrapped in double quotes.
                    if (TextUtils.isEmpty(orderString)) {
                        orderString = String.format("%s&sign=\"%s\"&sign_type=\"%s\"", AlipayTask.this.params.orderInfo, AlipayTask.this.params.sign, AlipayTask.this.params.signType);
                    }
                    AlipayTask.this.sdkVersion = AlipaySdkUtil.getSdkVersion();
                    JSONObject jSONObject = new JSONObject();
                    try {
                        jSONObject.put("method", "alipay");
                        jSONObject.put("is_install", AlipaySdkUtil.isAlipayInstalled(AlipayTask.this.activityRef.get()) ? 1 : 0);
                        jSONObject.put("other_sdk_version", AlipayTask.this.sdkVersion);
                    } catch (Exception e) {
                    }
                    if (AlipayTask.this.payCallback != null) {
                        AlipayTask.this.payCallback.onEvent("wallet_pay_by_sdk", jSONObject.toString());
                    }
                    // An exception before or inside this call leaves result as "", which is still
                    // posted below so the task still reaches finish.
                    result = AlipaySdkUtil.payOrder(AlipayTask.this.activityRef.get(), orderString);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Message.obtain(AlipayTask.this.handler, 0, result).sendToTarget();
            }
        }.execute();
    }

    @Override // pay.channel.AbstractPayTask
    public void cancel() {
    }

    @Override // pay.channel.AbstractPayTask
    protected void notifyListener(String result, PayStatusListener listener) {
        int status;
        String resultStatus = parseResultStatus(result);
        // "9000" gives 0, "6001" gives 2, and an empty or any other value gives 1; the raw
        // resultStatus is still what the listener receives.
        if (TextUtils.isEmpty(resultStatus)) {
            status = 1;
        } else if ("6001".equals(resultStatus)) {
            status = 2;
        } else if ("9000".equals(resultStatus)) {
            status = 0;
        } else {
            status = 1;
        }
        JSONObject jSONObject = new JSONObject();
        // An exception while filling the object stops adding fields, but the event is still sent
        // with whatever was added.
        try {
            jSONObject.put("method", "alipay");
            jSONObject.put("error_code", resultStatus);
            jSONObject.put("error_message", result);
            jSONObject.put("is_install", AlipaySdkUtil.isAlipayInstalled(this.activityRef.get()) ? 1 : 0);
            jSONObject.put("other_sdk_version", this.sdkVersion);
            // Common parameters are copied as strings after the fixed keys, so a common key with
            // the same name replaces the fixed value.
            JSONObject commonParams = com.android.ttcjpaysdk.base.CJPayCallBackCenter.getInstance().getCommonParams();
            if (commonParams != null) {
                Iterator<String> keys = commonParams.keys();
                while (keys.hasNext()) {
                    String next = keys.next();
                    jSONObject.put(next, commonParams.optString(next));
                }
            }
            // Only for "4000" is the response object parsed; sub_code comes from its code field
            // and sub_msg from its sub_msg field, both "" when absent.
            if ("4000".equals(resultStatus)) {
                JSONObject response = parseResponse(result);
                jSONObject.put("sub_code", response.optString("code"));
                jSONObject.put("sub_msg", response.optString("sub_msg"));
            }
        } catch (Exception unused) {
        }
        if (this.payCallback != null) {
            this.payCallback.onEvent("wallet_pay_callback", jSONObject.toString());
        }
        listener.onPayResult(status, resultStatus);
    }

    void bindActivity(Activity activity) {
        // Built on the main looper, so finish runs on the main thread whichever thread sent the
        // message; a null result is dropped.
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override // android.os.Handler
            public void handleMessage(Message message) {
                String result = (String) message.obj;
                if (result != null) {
                    AlipayTask.this.finish(result);
                }
            }
        };
        this.activityRef = new WeakReference<>(activity);
    }
}
