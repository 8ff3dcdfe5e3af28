package pay.channel;

/**
 * Subclasses decide in setTask how the task is kept. cancel clears it.
 */
public abstract class PayTaskHolder {

    protected PayTask2 task;

    public abstract void setTask(PayTask2 task);

    public void cancel() {
        if (task != null) {
            task.cancel();
        }
        task = null;
    }

    public PayTask2 getTask() {
        return task;
    }
}
