/*
 * Builds the device block of a report as a new JSON object on each toJson call, from Android's
 * Build constants; the class keeps no state, and every caller gets the one instance through get().
 */
package monitor;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device part of a report: system and device model.
 */
public final class MonitorInfo {
    private static final MonitorInfo INSTANCE = new MonitorInfo();

    private MonitorInfo() {
    }

    public static MonitorInfo get() {
        return INSTANCE;
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject()
                .put("os", "Android")
                .put("os_version", Build.VERSION.RELEASE)
                .put("os_api", Build.VERSION.SDK_INT)
                .put("device_model", Build.MODEL)
                .put("device_manufacturer", Build.MANUFACTURER);
    }
}
