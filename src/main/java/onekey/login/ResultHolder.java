/*
 * The first get on lazyInstance runs ResultHolderCreator under a lock. Later and concurrent
 * callers all receive that one instance.
 */
package onekey.login;

import app.login.ResultHolderCreator;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/**
 * Holds a lazily created, synchronized shared instance.
 */
public final class ResultHolder extends ResultBase {

    public static final Lazy lazyInstance = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED,
            ResultHolderCreator.INSTANCE);
}
