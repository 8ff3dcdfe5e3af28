// Stand-in for the crash SDK's (APMInsight) app helpers: whether this is the app's main process.
package com.apm.insight.l;

import android.app.Application;
import android.content.Context;

public final class a_2 {
    private a_2() {
    }

    public static boolean i(Context context) {
        return context.getPackageName().equals(Application.getProcessName());
    }
}
