// Stand-in for the ad SDK's mediation manager of one loaded ad: readiness, eCPM of the show, destroy.
package com.bytedance.sdk.openadsdk.mediation.manager;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import java.util.HashMap;
import java.util.Map;

public final class MediationBaseManager {
    /** The stand-in's price for every show, in fen per thousand. */
    private static final String ECPM_FEN = "1000";

    private final MediationAdEcpmInfo ecpm;
    private boolean shown;
    private boolean destroyed;

    public MediationBaseManager(String codeId, MediationAdSlot slot) {
        Map<String, String> custom = new HashMap<>();
        Object extra = slot == null ? null : slot.getExtraObject().get("gromoreExtra");
        if (extra != null) custom.put("gromoreExtra", extra.toString());
        ecpm = new MediationAdEcpmInfo(ECPM_FEN, codeId, custom);
    }

    public MediationAdEcpmInfo getShowEcpm() { return ecpm; }

    /**
     * Always true here, while the SDK's manager reports whether this ad is express.
     */
    public boolean isExpress() { return true; }

    public boolean isReady() { return !shown && !destroyed; }

    /** Marks the ad shown; false when it was shown before or destroyed. */
    public boolean consume() {
        boolean ready = isReady();
        shown = true;
        return ready;
    }

    public boolean isDestroyed() { return destroyed; }

    public void destroy() { destroyed = true; }
}
