// Stand-in for the ad SDK's full-screen / interstitial video: shown, then closed a second later.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public final class TTFullScreenVideoAd {
    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    private final MediationBaseManager manager;
    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd(AdSlot slot) { manager = new MediationBaseManager(slot.codeId, slot.mediation); }

    public MediationBaseManager getMediationManager() { return manager; }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) { this.listener = listener; }

    public void showFullScreenVideoAd(Activity activity) {
        manager.consume();
        android.app.Dialog dialog = AdViews.fullScreen(activity);
        TTAdSdk.MAIN.post(() -> { if (listener != null) listener.onAdShow(); });
        // Closes itself after a second, reporting complete then close; the real ad stays until the
        // user closes it.
        TTAdSdk.MAIN.postDelayed(() -> {
            dialog.dismiss();
            if (listener == null) return;
            listener.onVideoComplete();
            listener.onAdClose();
        }, 1000);
    }
}
