/*
 * Payment attempt contract: start, finish with a raw result, or cancel.
 */
package pay.channel;

import com.bytedance.sdk.empay.proguard.exception.PayException;

public interface PayTask {


    void start() throws PayException;

    void finish(String rawOrigin);

    void cancel();
}
