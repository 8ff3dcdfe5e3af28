/*
 * Runs the device-id task from ScheduleTaskManager and ReportTask on Robolectric's paused loopers,
 * advancing virtual time to see when each acts. g_2's common params supply the inputs; g_2's saved
 * settings and DataReporter's last report show the outcome.
 */
package schedule

import android.os.Handler
import android.os.Looper
import com.apm.insight.g_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import runtime.DataReporter
import runtime.TaskDispatcher
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ScheduleTasksTest {

    @Test
    fun deviceIdTaskIgnoresZeroAndKeepsTheFirstValidId() {
        g_2.init(RuntimeEnvironment.getApplication())
        // A device id of "0" is not accepted: after the queued main-looper tasks run, nothing is
        // saved.
        g_2.c().d()["device_id"] = "0"
        val main = shadowOf(Looper.getMainLooper())
        ScheduleTaskManager.create(Handler(Looper.getMainLooper()), RuntimeEnvironment.getApplication()).executeAll()
        main.idle()
        assertFalse(g_2.q().c())

        g_2.c().d()["device_id"] = "7216"
        // Within 15 virtual seconds the task checks again and saves 7216.
        main.idleFor(Duration.ofSeconds(15))
        assertEquals("7216", g_2.q().deviceId)

        g_2.c().d()["device_id"] = "9999"
        // A later id does not replace the saved one, even after 30 more seconds.
        main.idleFor(Duration.ofSeconds(30))
        assertEquals("7216", g_2.q().deviceId)
    }

    @Test
    fun reportTaskReportsCommonParamsWithDeviceInfoAfter100Ms() {
        // The aid set in the common params should show up in the report header.
        g_2.c().d()["aid"] = "1128"
        ReportTask.scheduleReport()
        val looper = shadowOf(TaskDispatcher.get().handler.looper)
        // Nothing is reported at 99 ms. The 100th ms runs the task, and idle() runs anything it
        // posts.
        looper.idleFor(Duration.ofMillis(99))
        assertEquals(null, DataReporter.getInstance().lastReport)
        looper.idleFor(Duration.ofMillis(1))
        looper.idle()
        val header = DataReporter.getInstance().lastReport.getJSONObject("header")
        assertEquals("1128", header.getString("aid"))
        assertEquals("Android", header.getString("os"))
    }
}
