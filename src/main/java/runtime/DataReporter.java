/*
 * Builds a report from MonitorInfo's device JSON plus the caller's params under one "header" key,
 * and keeps only the newest report as lastReport.
 */
package runtime;

import com.apm.insight.l.q_2;

import java.util.Map;

import monitor.MonitorInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Puts the common params and the device info into one report header and keeps the latest one.
 */
public final class DataReporter {
    private static final DataReporter INSTANCE = new DataReporter();
    /**
     * volatile, so readers on other threads see the newest report.
     */
    private volatile JSONObject lastReport;

    private DataReporter() {
    }

    public static DataReporter getInstance() {
        return INSTANCE;
    }

    public void report(Map<String, Object> params, MonitorInfo info) throws JSONException {
        JSONObject header = info.toJson();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // Params go in after the device fields, so a param named "os" replaces "Android".
                // null params leave the device fields as they are.
                header.put(entry.getKey(), entry.getValue());
            }
        }
        lastReport = new JSONObject().put("header", header);
        q_2.a("[DataReporter] report " + lastReport);
    }

    public JSONObject getLastReport() {
        return lastReport;
    }
}
