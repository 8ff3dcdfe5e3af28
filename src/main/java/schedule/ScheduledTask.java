/*
 * Runnable base class that posts itself to one Handler, either after its initial delay through
 * schedule or after a given delay through scheduleDelayed.
 */
package schedule;

import android.os.Handler;

public abstract class ScheduledTask implements Runnable {
    private Handler handler;
    private final long initialDelay;
    private final long interval;

    ScheduledTask(Handler handler, long initialDelay, long interval) {
        this.handler = handler;
        this.initialDelay = initialDelay;
        this.interval = interval;
    }

    void schedule() {
        // A delay of zero or less posts at once instead of delayed; scheduleDelayed applies the
        // same rule.
        if (getInitialDelay() > 0) {
            this.handler.postDelayed(this, getInitialDelay());
        } else {
            this.handler.post(this);
        }
    }

    void scheduleDelayed(long delay) {
        if (delay > 0) {
            this.handler.postDelayed(this, delay);
        } else {
            this.handler.post(this);
        }
    }

    long getInitialDelay() {
        return this.initialDelay;
    }

    long getInterval() {
        return this.interval;
    }
}
