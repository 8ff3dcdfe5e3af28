/*
 * Sends one WeChat app payment and turns WeChat's result code into a status for the caller. launch
 * builds a PayReq from the parsed parameters on a BackgroundTask and reports a send statistics
 * event with the elapsed time and WeChat's API version. On a failed send it posts finish("-1") to
 * the main thread. notifyListener maps the result code to 0, 1 or 2, reports it with the shared
 * common parameters and passes it on; the WeChat version it reports is the one launch stored.
 */
package wxpay;

import android.os.Handler;
import android.os.Looper;

import pay.channel.AbstractPayTask;
import pay.channel.PayParams;
import pay.channel.PayStatusListener;

import app.pay.report.BackgroundTask;

import com.android.ttcjpaysdk.base.service.ICJPayBasisPaymentService;
import com.bytedance.sdk.empay.proguard.exception.PayException;
import com.pangrowth.empay.R;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.Iterator;

import org.json.JSONObject;

public class WxPayRequest extends AbstractPayTask {
    private IWXAPI wxApi;
    private boolean sent = false;
    private String extra = null;
    /**
     * Written by launch after sending; stays null in events until then.
     */
    private String wxSdkVersion;

    WxPayRequest(IWXAPI api, PayParams params,
                       PayStatusListener listener, WxPayManager manager,
                       ICJPayBasisPaymentService.OnPayResultCallback payCallback) {
        super(params, listener, manager, payCallback);
        this.wxApi = api;
    }

    @Override
    protected void launch() {
        new BackgroundTask() {
            @Override
            public void run() {

                PayReq req = new PayReq();
                req.appId = params.appId;
                req.partnerId = params.partnerId;
                req.prepayId = params.prepayId;
                req.nonceStr = params.nonceStr;
                req.timeStamp = params.timestamp;
                // Fixed package value that WeChat app payment requests use; every other field
                // comes from the parsed parameters.
                req.packageValue = "Sign=WXPay";
                req.sign = params.sign;
                boolean result = wxApi.sendReq(req);

                long endTime = System.currentTimeMillis();
                if(wxApi != null) {
                    int wxApiNum = wxApi.getWXAppSupportAPI();
                    WxPayManager manager = WxPayManager.getInstance();
                    wxSdkVersion = manager.formatSdkVersion(wxApiNum);
                }
                JSONObject payByData = new JSONObject();
                try {
                    payByData.put("method", "wxpay");
                    payByData.put("status", result ? 1 : 0);
                    // startTime is inherited; the span covers everything up to the return of
                    // sendReq and the version lookup.
                    payByData.put("spend_time", endTime - startTime);
                    payByData.put("is_install", 1);
                    payByData.put("other_sdk_version", wxSdkVersion);
                } catch (Exception ignored) {
                }
                if (payCallback != null) {
                    payCallback.onEvent("wallet_pay_by_sdk", payByData.toString());
                }
                // 发送失败时打印异常，并在主线程以失败结果（WeChat 的 -1）通知调用方
                if(!result){
                        try {
                            throw new PayException(R.string.cj_pay_failure);
                        } catch (PayException exception) {
                            exception.printStackTrace();
                        }
                        // finish is posted to the main looper since this runs on the background
                        // task; "-1" lands in notifyListener's fail branch.
                        new Handler(Looper.getMainLooper()).post(() -> finish("-1"));
                }
            }
        }.execute();
    }

    @Override
    protected void notifyListener(String code, PayStatusListener listener) {
        int rs;
        String msg;
        // WeChat codes: "0" is success (0), "-2" is cancel (2), and anything else, including "-1"
        // and null, is failure (1).
        if ("0".equals(code)) {
            rs = 0;
            msg = "success";
        } else if ("-2".equals(code)) {
            rs = 2;
            msg = "cancel";
        } else {
            rs = 1;
            msg = "fail";
        }
        JSONObject payCallbackData = new JSONObject();
        try {
            payCallbackData.put("method", "wxpay");
            payCallbackData.put("error_code", code);
            payCallbackData.put("error_message", msg);
            payCallbackData.put("is_install", 1);
            payCallbackData.put("other_sdk_version", wxSdkVersion);
            JSONObject jsonObject = com.android.ttcjpaysdk.base.CJPayCallBackCenter.getInstance().getCommonParams();
            if (jsonObject != null) {
                // Common parameters are copied as strings after the fixed fields, so a common key
                // with the same name overwrites them.
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    payCallbackData.put(key, jsonObject.optString(key));
                }
            }

        } catch (Exception ignored) {
        }
        // A JSON error only cuts the payload short; the event and the listener call still go out.
        if (payCallback != null) {
            payCallback.onEvent("wallet_pay_callback", payCallbackData.toString());
        }
        listener.onPayResult(rs, code);
    }

    /**
     * Returns the prepay id, which is the key the manager stores and removes this request under.
     */
    public String getOrderId() {
        return params != null ? params.prepayId : null;
    }

    @Override
    public void cancel() {

    }

    public IWXAPI getWxApi() {
        return wxApi;
    }
}
