/*
 * Polls g_2.c().f() on the handler: it stops once g_2.q().c() is true, passes a value that is
 * neither empty nor "0" to g_2.q().b and stops, and otherwise reposts itself after the interval.
 */
package schedule;

import android.os.Handler;
import android.text.TextUtils;

import com.apm.insight.g_2;
import com.apm.insight.l.q_2;

public class DeviceIdTask extends ScheduledTask {
    DeviceIdTask(Handler handler, long initialDelay, long interval) {
        super(handler, initialDelay, interval);
    }

    @Override // java.lang.Runnable
    public void run() {
        if (g_2.q().c()) {
            q_2.a("[DeviceIdTask] did is done, stop check.");
            return;
        }
        String deviceId = g_2.c().f();
        if (!TextUtils.isEmpty(deviceId) && !"0".equals(deviceId)) {
            g_2.q().b(deviceId);
            q_2.a("[DeviceIdTask] did is " + deviceId);
            return;
        }
        scheduleDelayed(getInterval());
        q_2.a("[DeviceIdTask] did is null, continue check.");
    }
}
