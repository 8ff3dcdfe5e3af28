/*
 * Turns a payment response JSON string into flat fields: sdk_info supplies the app-side signing
 * values, trade_info supplies the server signature, callback URL and way, and when both are
 * present a canonical sign string is built from them. Parsing never throws, and any failure leaves
 * whatever was filled so far. isIncomplete and isUrlMissing let callers check which required
 * fields arrived.
 */
package pay.channel;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import app.pay.report.SignField;

public class PayParams {

    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timestamp;
    public String packageName;
    public String sign;
    public String signType;
    public String orderInfo;
    public String url;
    public String sdkAppId;
    public String ttSign;
    public String ttSignType;
    public String signContent;
    public String fromHtml;
    public int payWay;
    public String callBackUrl;

    public static PayParams parse(String extra) {
        PayParams payParams = new PayParams();
        JSONObject sdkInfo = null;
        JSONObject tradeInfo = null;
        try {
            // Input with no "data" object yields a PayParams with all strings null and payWay 0;
            // malformed JSON reaches the catch below with the same result.
            JSONObject data = new JSONObject(extra).optJSONObject("data");
            if (data == null) {
                return payParams;
            }
            sdkInfo = data.optJSONObject("sdk_info");
            tradeInfo = data.optJSONObject("trade_info");
            if (data.has("pay_way")) {
                // getInt throws if pay_way is not numeric, which ends parsing and leaves the
                // remaining fields null.
                payParams.payWay = data.getInt("pay_way");
            }
            if (sdkInfo != null) {
                payParams.sign = sdkInfo.optString("sign");
                payParams.packageName = sdkInfo.optString("package");
                payParams.timestamp = sdkInfo.optString("timestamp");
                // Each snake_case key falls back to its unseparated spelling when missing or
                // empty, e.g. partner_id, then partnerid.
                payParams.partnerId = sdkInfo.optString("partner_id");
                if (TextUtils.isEmpty(payParams.partnerId)) {
                    payParams.partnerId = sdkInfo.optString("partnerid");
                }
                payParams.appId = sdkInfo.optString("app_id");
                if (TextUtils.isEmpty(payParams.appId)) {
                    payParams.appId = sdkInfo.optString("appid");
                }
                payParams.prepayId = sdkInfo.optString("prepay_id");
                if (TextUtils.isEmpty(payParams.prepayId)) {
                    payParams.prepayId = sdkInfo.optString("prepayid");
                }
                payParams.nonceStr = sdkInfo.optString("nonce_str");
                if (TextUtils.isEmpty(payParams.nonceStr)) {
                    payParams.nonceStr = sdkInfo.optString("noncestr");
                }
                payParams.signType = sdkInfo.optString("sign_type");
                payParams.orderInfo = sdkInfo.optString("order_info");
                payParams.url = sdkInfo.optString("url");
                // Read only from "appid", while appId above prefers "app_id".
                payParams.sdkAppId = sdkInfo.optString("appid");
                payParams.fromHtml = sdkInfo.optString("from_html");
            }
            if (tradeInfo != null) {
                payParams.ttSign = tradeInfo.optString("tt_sign");
                payParams.callBackUrl = tradeInfo.optString("call_back_url");
                // Replaces any pay_way read above whenever trade_info exists, defaulting to 1 when
                // "way" is absent.
                payParams.payWay = tradeInfo.optInt("way", 1);
                payParams.ttSignType = tradeInfo.optString("tt_sign_type");
            }
            if (sdkInfo != null && tradeInfo != null) {
                // Sign content: the sdk sign plus trade info fields (without tt_sign*), sorted by name, as name=value joined by '&'
                List<SignField> signFields = new ArrayList<>();
                // Copied so that removing the tt_sign keys leaves tradeInfo itself untouched.
                JSONObject cover = new JSONObject(tradeInfo.toString());
                signFields.add(new SignField("sign", payParams.sign));
                cover.remove("tt_sign");
                cover.remove("tt_sign_type");
                Iterator<String> iterator = cover.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    // Keys are lowercased and every value is taken as text, so a number 5 becomes
                    // "5".
                    signFields.add(new SignField(key.toLowerCase(), cover.optString(key, "")));
                }
                // Ascending by name, e.g. sign "abc" with trade fields way=1 and amount=5 gives
                // amount=5&sign=abc&way=1.
                Collections.sort(signFields, new Comparator<SignField>() {
                    @Override
                    public int compare(SignField s2, SignField s1) {
                        return s2.getName().compareTo(s1.getName());
                    }
                });
                StringBuilder text = new StringBuilder();
                boolean first = true;
                for (SignField item : signFields) {
                    if (!first) {
                        text.append("&");
                    }
                    first = false;
                    text.append(item.getName()).append("=").append(item.getValue());
                }
                payParams.signContent = text.toString();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return payParams;
    }

    /**
     * True when any of appId, partnerId, prepayId, nonceStr, timestamp or sign is null or empty.
     */
    public boolean isIncomplete() {
        return appId == null
                || partnerId == null
                || prepayId == null
                || nonceStr == null
                || timestamp == null
                || sign == null

                || appId.isEmpty()
                || partnerId.isEmpty()
                || prepayId.isEmpty()
                || nonceStr.isEmpty()
                || timestamp.isEmpty()
                || sign.isEmpty();
    }

    /**
     * True when either url or sign is null or empty.
     */
    public boolean isUrlMissing() {
        return url == null || sign == null || url.isEmpty() || sign.isEmpty();
    }

}
