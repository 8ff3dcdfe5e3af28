// Stand-in for the crash SDK's (APMInsight) debug log: writes to logcat.
package com.apm.insight.l;

import android.util.Log;

public final class q_2 {
    private q_2() {
    }

    public static void a(String message) {
        Log.d("apm", message);
    }
}
