// Stand-in for the ad SDK's eCPM record of a show: price in fen, slot id, the custom data sent with the request.
package com.bytedance.sdk.openadsdk.mediation.manager;

import java.util.HashMap;
import java.util.Map;

public final class MediationAdEcpmInfo {
    private final String ecpm;
    private final String slotId;
    private final Map<String, String> customData;

    MediationAdEcpmInfo(String ecpm, String slotId, Map<String, String> customData) {
        this.ecpm = ecpm;
        this.slotId = slotId;
        this.customData = customData;
    }

    public String getEcpm() { return ecpm; }

    public String getSlotId() { return slotId; }

    public Map<String, String> getCustomData() { return customData; }

    public Map<String, Object> extra() {
        Map<String, Object> map = new HashMap<>(customData);
        map.put("ecpm", ecpm);
        map.put("slotId", slotId);
        return map;
    }

    @Override public String toString() { return "ecpm=" + ecpm + " slotId=" + slotId; }
}
