// Stand-in for the ad SDK's mediation part of a request: extra objects and the splash shake option.
package com.bytedance.sdk.openadsdk.mediation.ad;

import java.util.HashMap;
import java.util.Map;

public final class MediationAdSlot {
    private final Map<String, Object> extras = new HashMap<>();

    public Map<String, Object> getExtraObject() { return extras; }

    public static final class Builder {
        private final MediationAdSlot slot = new MediationAdSlot();

        public Builder setExtraObject(String key, Object value) { slot.extras.put(key, value); return this; }

        /**
         * Ignores the flag, which the SDK's builder keeps for the request.
         */
        public Builder setSplashShakeButton(boolean shake) { return this; }

        public MediationAdSlot build() { return slot; }
    }
}
