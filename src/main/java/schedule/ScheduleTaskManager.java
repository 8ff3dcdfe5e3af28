/*
 * Builds its task list once at creation and posts every task in it through executeAll.
 */
package schedule;

import android.content.Context;
import android.os.Handler;

import com.apm.insight.l.q_2;

import java.util.ArrayList;
import java.util.List;

public final class ScheduleTaskManager {
    private List<ScheduledTask> tasks;

    private ScheduleTaskManager(Handler handler, Context context) {
        this.tasks = new ArrayList<>(3);
        // DeviceIdTask is added only when a_2.i(context) is true, so the list can be empty, and
        // executeAll then only logs a size of 0.
        if (com.apm.insight.l.a_2.i(context)) {
            this.tasks.add(new DeviceIdTask(handler, 0L, 15000L));
        }
    }

    public static ScheduleTaskManager create(Handler handler, Context context) {
        return new ScheduleTaskManager(handler, context);
    }

    public void executeAll() {
        q_2.a("[ScheduleTaskManager] execute, task size=" + this.tasks.size());
        for (ScheduledTask scheduledTask : this.tasks) {
            try {
                // An error from one task is swallowed so the remaining tasks still get scheduled.
                scheduledTask.schedule();
            } catch (Throwable unused) {
            }
        }
    }
}
