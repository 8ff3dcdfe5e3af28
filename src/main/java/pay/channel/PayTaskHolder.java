/*
 * Keeps one current PayTask; cancel() cancels it if present and always clears the reference.
 */
package pay.channel;

public abstract class PayTaskHolder {

    protected PayTask task;

    public abstract void setTask(PayTask task);

    public void cancel() {
        if (task != null) {
            task.cancel();
        }
        task = null;
    }

    public PayTask getTask() {
        return task;
    }
}
