// Stand-in for the crash SDK's (APMInsight) global state: keeps the context, the common params and the device id it is given.
package com.apm.insight;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class g_2 {
    private static volatile Context context;
    private static final CommonParams commonParams = new CommonParams();
    private static final Settings settings = new Settings();

    private g_2() {
    }

    /** The host starts the SDK with its context. */
    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static Context x() {
        return context;
    }

    public static CommonParams c() {
        return commonParams;
    }

    public static Settings q() {
        return settings;
    }

    /** The host's common params; "device_id" holds the device id the host has so far. */
    public static final class CommonParams {
        private final Map<String, Object> params = new ConcurrentHashMap<>();

        public Map<String, Object> d() {
            return params;
        }

        public String f() {
            Object deviceId = params.get("device_id");
            return deviceId == null ? null : deviceId.toString();
        }
    }

    /** The device id the SDK saved. */
    public static final class Settings {
        private volatile String deviceId;

        public boolean c() {
            return deviceId != null;
        }

        public void b(String id) {
            deviceId = id;
        }

        public String getDeviceId() {
            return deviceId;
        }
    }
}
