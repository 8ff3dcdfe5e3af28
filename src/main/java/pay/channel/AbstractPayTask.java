/*
 * Template for a payment task: start() stamps startTime, requires non-null params with a non-empty
 * sign, then runs the subclass's launch(), and finish() passes the raw result to notifyListener.
 * Both are final, so subclasses vary only launch, notifyListener and checkParams.
 */
package pay.channel;

import android.text.TextUtils;

import com.android.ttcjpaysdk.base.service.ICJPayBasisPaymentService;
import com.bytedance.sdk.empay.proguard.exception.PayException;
import com.pangrowth.empay.R;

public abstract class AbstractPayTask implements PayTask {

    protected PayParams params;
    private PayStatusListener listener;
    private PayTaskHolder holder;
    protected ICJPayBasisPaymentService.OnPayResultCallback payCallback;
    protected long startTime;

    public AbstractPayTask(PayParams params, PayStatusListener listener, PayTaskHolder holder, ICJPayBasisPaymentService.OnPayResultCallback payCallback) {
        this.params = params;
        this.listener = listener;
        this.holder = holder;
        this.payCallback = payCallback;
    }

    protected abstract void notifyListener(String origin, PayStatusListener listener);

    @Override
    public final void finish(String rawOrigin) {
        if (listener != null) {
            notifyListener(rawOrigin, listener);
        }
        // Passes this task to the holder after the listener is notified, whether or not a listener
        // exists.
        holder.setTask(this);
    }

    @Override
    public final void start() throws PayException {
        startTime = System.currentTimeMillis();
        try {
            if (!checkParams()) {
                throw new PayException(R.string.cj_pay_params_error);
            }
            launch();
        } catch (PayException exception) {
            // A failure from the check or from launch() also passes the task to the holder before
            // the exception is rethrown.
            holder.setTask(this);
            throw exception;
        }
    }

    protected abstract void launch() throws PayException;

    protected boolean checkParams() {
        return params != null && !TextUtils.isEmpty(params.sign);
    }
}
