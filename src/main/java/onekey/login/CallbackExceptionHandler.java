/*
 * Coroutine exception handler that passes each uncaught exception to the onError function of its
 * CallbackHolder. When onError is null, this handler does nothing more with the exception. The
 * constructor's key is the context key the element is stored under.
 */
package onekey.login;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class CallbackExceptionHandler extends
        AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    public final CallbackHolder callbacks;

    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        Function1 errorHandler = this.callbacks.onError;
        if (errorHandler != null) {
            errorHandler.invoke(exception);
        }
    }

    public CallbackExceptionHandler(CoroutineExceptionHandler.Key key, CallbackHolder callbackHolder) {
        super(key);
        this.callbacks = callbackHolder;
    }
}
