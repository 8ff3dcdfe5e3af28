/*
 * Sends one report of the map from g_2.c().d() together with MonitorInfo.get() to DataReporter.
 * scheduleReport posts TASK after 100 ms, and TASK then posts a new ReportTask with no initial
 * delay.
 */
package schedule;

import android.content.Context;
import android.os.Handler;

import com.apm.insight.g_2;

import java.util.Map;

import monitor.MonitorInfo;
import runtime.DataReporter;
import runtime.TaskDispatcher;

public class ReportTask extends ScheduledTask {
    // Drops any pending run of this runnable and posts a fresh report task.
    private static Runnable TASK = new Runnable() {
        @Override // java.lang.Runnable
        public void run() {
            TaskDispatcher.get().getHandler().removeCallbacks(this);
            TaskDispatcher.get().post(new ReportTask(TaskDispatcher.get().getHandler(), 0L, 30000L, g_2.x()));
        }
    };
    private Context context;

    public ReportTask(Handler handler, long initialDelay, long interval, Context context) {
        super(handler, initialDelay, interval);
        this.context = context;
    }

    public static void scheduleReport() {
        TaskDispatcher.get().postDelayed(TASK, 100L);
    }

    @Override // java.lang.Runnable
    public void run() {
        Map<String, Object> map = null;
        try {
            // A failure here leaves map null and the report below is still attempted; failures in
            // either step are swallowed.
            map = g_2.c().d();
        } catch (Throwable th) {
        }
        try {
            DataReporter.getInstance().report(map, MonitorInfo.get());
        } catch (Throwable th) {
        }
    }
}
