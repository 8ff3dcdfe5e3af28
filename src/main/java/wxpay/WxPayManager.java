/*
 * Keeps one shared WeChat payment coordinator that turns a parameter string into a WxPayRequest
 * and tracks live requests by prepay id. pay builds the WeChat API for the app id, registers it
 * and reports a registration statistics event. It then validates the parsed parameters and hands
 * off to createRequest, which checks the pay way and that WeChat is installed before creating and
 * caching the task. setTask is the release path: it clears the inherited current task when it
 * matches and drops the request from the map under its prepay id, which getRequest also uses as
 * its lookup key.
 */
package wxpay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import pay.channel.PayStatusListener;
import pay.channel.PayParams;
import pay.channel.PayTask;
import pay.channel.PayTaskHolder;

import com.android.ttcjpaysdk.base.service.ICJPayBasisPaymentService;
import com.bytedance.sdk.empay.proguard.exception.AppNotInstalledException;
import com.bytedance.sdk.empay.proguard.exception.AppUnsupportedException;
import com.bytedance.sdk.empay.proguard.exception.PayException;
import com.pangrowth.empay.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class WxPayManager extends PayTaskHolder {

    private static WxPayManager instance = null;

   /**
    * Live requests keyed by prepay id; a second request with the same prepay id replaces the
    * first.
    */
   private Map<String, PayTask> requests = new HashMap<String, PayTask>();

    /**
     * 开始请求微信支付
     *
     * @param activity     activity
     * @param appId        微信开放平台审核通过的应用id，即wx_app_id
     * @param payParams    支付参数
     * @param resultListener 请求结果回调
     * @param payCallback  统计点回调
     * @return PayTask
     * @throws AppNotInstalledException 未安装微信时
     */
    public PayTask pay(Activity activity, String appId, String payParams,
                              PayStatusListener resultListener,
                              ICJPayBasisPaymentService.OnPayResultCallback payCallback)
            throws AppNotInstalledException, AppUnsupportedException, PayException {
        // Cleared before anything can throw, so a failed attempt leaves no stale current task
        // behind.
        task = null;
        IWXAPI api = createApi(activity, appId);
        boolean registered = false;
        String apiString = "";
        // With an empty app id there is no API, so the event below reports status 0 and an empty
        // version, and createRequest later throws AppNotInstalledException unless the pay way
        // check fails first.
        if (api != null) {
            registered = api.registerApp(appId);
            int apiCode = api.getWXAppSupportAPI();
            apiString = formatSdkVersion(apiCode);
        }
        JSONObject registerAppData = new JSONObject();
        try {
            registerAppData.put("method", "wxpay");
            registerAppData.put("status", registered ? 1 : 0);
            registerAppData.put("is_install", 1);
            registerAppData.put("other_sdk_version", apiString);
        } catch (Exception ignored) {
        }
        // The registration event goes out before the parameters are validated, so it fires even
        // when the call then throws.
        if(payCallback != null) {
            payCallback.onEvent("wallet_register_sdk", registerAppData.toString());
        }
        PayParams params = PayParams.parse(payParams);
        if (params.isIncomplete()) {
            throw new PayException(R.string.cj_pay_params_empty);
        }
        return createRequest(api, params, resultListener, payCallback);
    }

    /**
     * 创建微信支付请求并按 prepayId 缓存
     *
     * @param params PayParams实例化对象
     */
    private PayTask createRequest(IWXAPI api, PayParams params,
                                         PayStatusListener resultListener,
                                         ICJPayBasisPaymentService.OnPayResultCallback payCallback)
            throws AppNotInstalledException, AppUnsupportedException {
        task = null;
        if (params == null) {
            return task;
        }
        // check channel
        if (params.payWay != 1) {
            throw new AppUnsupportedException();
        }
        // check api instance and installed of wx
        if (api == null || !api.isWXAppInstalled()) {
            throw new AppNotInstalledException();
        }
        task = new WxPayRequest(api, params, resultListener, getInstance(), payCallback);
        requests.put(params.prepayId, task);
        return task;
    }

    private IWXAPI createApi(Context context, String appId) {
        if (!TextUtils.isEmpty(appId)) {
            return WXAPIFactory.createWXAPI(context.getApplicationContext(), appId, true);
        } else {
            return null;
        }
    }

    public static WxPayManager getInstance() {
        if (instance == null) {
            instance = new WxPayManager();
        }
        return instance;
    }

    @Override
    public void setTask(PayTask task) {
        // Clears the current task only if it is the one being released, so finishing an older
        // request does not drop a newer one.
        if(task == this.task){
            this.task = null;
        }
        if(task instanceof WxPayRequest){
            String orderId = ((WxPayRequest)task).getOrderId();
            requests.remove(orderId);
        }
    }

    public String formatSdkVersion(int apiCode) {
        String hexApiCode = Integer.toHexString(apiCode);
        if(hexApiCode.length() < 2) return "";
        String version = hexApiCode.charAt(1) + ".";
        hexApiCode = hexApiCode.substring(2);
        while (hexApiCode.length() > 1) {
            int subCode = Integer.parseInt(hexApiCode.substring(0, 2), 16);
            hexApiCode = hexApiCode.substring(2);
            version += subCode + ".";
        }
        int length = version.length();
        return version.substring(0,length-1);
    }

    public PayTask getRequest(String orderNo) {
        return requests.get(orderNo);
    }
}
