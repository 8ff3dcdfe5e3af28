package paytype;

import com.android.ttcjpaysdk.base.CJPayConfig;
import com.android.ttcjpaysdk.integrated.counter.data.CounterResponseBean;
import com.android.ttcjpaysdk.integrated.counter.data.PayTypeItemInfo;
import com.android.ttcjpaysdk.integrated.counter.data.PaymentMethodInfo;
import com.android.ttcjpaysdk.integrated.counter.data.TypeItems;
import com.bytedance.sdk.empay.proguard.outerpay.OuterPayLauncher;
import com.bytedance.sdk.empay.proguard.paymodel.PaymentSelection;

import java.util.ArrayList;

/**
 * The cashier's shared state for the pay in progress: the host's config, the outer pay's type and
 * selection, the counter response with the pay type chosen from it, and the recent cards and pay
 * types.
 */
public class PayTypeCache {
    /**
     * Static fields are shared by every instance and by all pages. Old values stay until
     * overwritten.
     */
    public static CJPayConfig hostConfig = new CJPayConfig();
    public static OuterPayLauncher.PayType payType;
    public static final PaymentSelection globalState = new PaymentSelection();
    public static CounterResponseBean checkoutResponseBean;
    public static String currentPayType;
    public static ArrayList<String> recentCardNos;
    public static ArrayList<String> recentPaymentTypes;

    /** The method a counter page has selected. */
    public PaymentMethodInfo selectedPaymentMethod;

    public static String getCurrentPayType() {
        return currentPayType;
    }

    /**
     * The in-cashier (bytepay) channel's details of the counter response; empty ones when the
     * response has none.
     */
    public static PayTypeItemInfo getCJPayPayTypeItemInfo() {
        if (checkoutResponseBean != null) {
            // Expects data and paytype_items to be present whenever a response is cached.
            for (TypeItems item : checkoutResponseBean.data.paytype_items) {
                if ("bytepay".equals(item.ptcode)) {
                    // The first bytepay entry wins.
                    return item.paytype_item;
                }
            }
        }
        // A new empty item on each call. It is never stored in the response.
        return new PayTypeItemInfo();
    }
}
