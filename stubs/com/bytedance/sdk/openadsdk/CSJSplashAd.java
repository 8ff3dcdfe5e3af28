// Stand-in for the ad SDK's splash ad: a full-size "Ad" block with a Skip button, closed after 3 s or on Skip.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public final class CSJSplashAd {
    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    /** Close types: the countdown ran out, or the user skipped. */
    public static final int CLOSE_COUNTDOWN = 1, CLOSE_SKIP = 2;

    private final Context context;
    private final MediationBaseManager manager;
    private SplashAdListener listener;
    private boolean closed;

    CSJSplashAd(Context context, AdSlot slot) {
        this.context = context;
        this.manager = new MediationBaseManager(slot.codeId, slot.mediation);
    }

    public void setSplashAdListener(SplashAdListener listener) { this.listener = listener; }

    public MediationBaseManager getMediationManager() { return manager; }

    public java.util.Map<String, Object> getMediaExtraInfo() { return manager.getShowEcpm().extra(); }

    public void showSplashView(ViewGroup container) {
        FrameLayout root = new FrameLayout(context);
        TextView block = AdViews.block(context, 0);
        block.setOnClickListener(v -> { if (listener != null) listener.onSplashAdClick(this); });
        root.addView(block, new FrameLayout.LayoutParams(-1, -1));
        TextView skip = new TextView(context);
        skip.setText("Skip");
        skip.setTextColor(Color.WHITE);
        skip.setBackgroundColor(Color.argb(0x80, 0, 0, 0));
        skip.setPadding(24, 12, 24, 12);
        skip.setOnClickListener(v -> close(CLOSE_SKIP));
        root.addView(skip, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        container.removeAllViews();
        container.addView(root, new ViewGroup.LayoutParams(-1, -1));
        TTAdSdk.MAIN.post(() -> { if (listener != null) listener.onSplashAdShow(this); });
        TTAdSdk.MAIN.postDelayed(() -> close(CLOSE_COUNTDOWN), 3000);
    }

    private void close(int type) {
        if (closed || manager.isDestroyed()) return;
        closed = true;
        if (listener != null) listener.onSplashAdClose(this, type);
    }
}
