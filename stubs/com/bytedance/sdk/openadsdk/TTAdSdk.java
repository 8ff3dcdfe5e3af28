// Stand-in for the ad SDK's entry point (CSJ/GroMore): init succeeds at once, every load fills with a plain "Ad" block.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {
    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static boolean ready;
    private static final TTAdManager MANAGER = new TTAdManager();
    /** Off: every load fails with "no fill" (a test's own call may turn it off). */
    public static boolean fill = true;
    /** Off: splash loads never answer, as over a network that hangs (a test's own call may turn it off). */
    public static boolean answer = true;

    /**
     * Always reports success and never calls fail(), while the SDK's own init can fail.
     */
    public static void init(Context context, InitCallback callback) {
        MAIN.post(() -> {
            ready = true;
            callback.success();
        });
    }

    public static boolean isSdkReady() {
        return ready;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
