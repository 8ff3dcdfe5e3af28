/*
 * A lazily made singleton that owns one HandlerThread. post and postDelayed queue runnables on
 * that thread, so they run one at a time.
 */
package runtime;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * One background thread for the crash SDK's scheduled tasks, started on first use.
 */
public final class TaskDispatcher {
    private static volatile TaskDispatcher instance;
    private final Handler handler;

    private TaskDispatcher() {
        HandlerThread thread = new HandlerThread("TaskDispatcher");
        thread.start();
        this.handler = new Handler(thread.getLooper());
    }

    public static TaskDispatcher get() {
        // Double-checked locking. The volatile field lets the first, unlocked check skip the lock
        // once the instance is set. The second check stops two racing callers from starting two
        // threads.
        if (instance == null) {
            synchronized (TaskDispatcher.class) {
                if (instance == null) {
                    instance = new TaskDispatcher();
                }
            }
        }
        return instance;
    }

    public Handler getHandler() {
        return handler;
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }
}
