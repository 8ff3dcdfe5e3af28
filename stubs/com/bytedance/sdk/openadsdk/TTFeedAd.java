// Stand-in for the ad SDK's native (feed) ad: express only; render() hands back an "Ad" block.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public final class TTFeedAd {
    private final Context context;
    private final MediationBaseManager manager;
    private MediationExpressRenderListener listener;
    private View adView;

    TTFeedAd(Context context, AdSlot slot) {
        this.context = context;
        this.manager = new MediationBaseManager(slot.codeId, slot.mediation);
    }

    public MediationBaseManager getMediationManager() { return manager; }

    public void setExpressRenderListener(MediationExpressRenderListener listener) { this.listener = listener; }

    public void render() {
        adView = AdViews.block(context, (int) (120 * context.getResources().getDisplayMetrics().density));
        TTAdSdk.MAIN.post(() -> {
            if (listener == null || manager.isDestroyed()) return;
            listener.onRenderSuccess(adView, -1, -2, true);
            listener.onAdShow();
        });
    }

    public View getAdView() { return adView; }

    public void destroy() { manager.destroy(); }
}
