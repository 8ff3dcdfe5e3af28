// Stand-in for the ad SDK's manager: hands out loaders bound to a context.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /**
     * Fixed here; the ad SDK returns its own version.
     */
    public String getSdkVersion() {
        return "stub-1.0";
    }
}
