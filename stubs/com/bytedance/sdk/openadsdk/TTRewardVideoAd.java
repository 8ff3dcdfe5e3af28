// Stand-in for the ad SDK's reward video: shown, reward verified, closed a second later.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public final class TTRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        @Deprecated
        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }

    private final MediationBaseManager manager;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(AdSlot slot) { manager = new MediationBaseManager(slot.codeId, slot.mediation); }

    public MediationBaseManager getMediationManager() { return manager; }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) { this.listener = listener; }

    public void showRewardVideoAd(Activity activity) {
        boolean fresh = manager.consume();
        android.app.Dialog dialog = AdViews.fullScreen(activity);
        TTAdSdk.MAIN.post(() -> {
            if (listener == null) return;
            if (!fresh) { dialog.dismiss(); listener.onVideoError(); return; }
            listener.onAdShow();
        });
        if (!fresh) return;
        // No video plays, so onAdVideoBarClick and onSkippedVideo never fire; the SDK's reward
        // video can be clicked or skipped before the user closes it.
        TTAdSdk.MAIN.postDelayed(() -> {
            dialog.dismiss();
            if (listener == null) return;
            listener.onVideoComplete();
            listener.onRewardArrived(true, 0, null);
            listener.onAdClose();
        }, 1000);
    }
}
