// Stand-in for the ad SDK's ad request (code id, sizes, count, mediation extras).
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

public final class AdSlot {
    String codeId = "";
    int adCount = 1;
    MediationAdSlot mediation;

    public static final class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) { slot.codeId = codeId == null ? "" : codeId; return this; }

        /**
         * Ignored here, as are both accepted sizes; the real builder keeps them on the slot.
         */
        public Builder setOrientation(int orientation) { return this; }

        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) { return this; }

        public Builder setImageAcceptedSize(int widthPx, int heightPx) { return this; }

        public Builder setAdCount(int count) { slot.adCount = Math.max(1, count); return this; }

        public Builder setMediationAdSlot(MediationAdSlot mediation) { slot.mediation = mediation; return this; }

        public AdSlot build() { return slot; }
    }
}
