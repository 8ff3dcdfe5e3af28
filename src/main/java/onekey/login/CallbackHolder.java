package onekey.login;

import kotlin.jvm.functions.Function1;

/**
 * Holds optional callback functions.
 */
public final class CallbackHolder {

    /**
     * Each callback may stay null; CallbackExceptionHandler checks onError before invoking it.
     */
    public Function1 onSuccess;

    public Function1 onStart;

    /**
     * Function to be called on error.
     */
    public Function1 onError;
}
