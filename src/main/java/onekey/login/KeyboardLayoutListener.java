package onekey.login;

import android.app.Activity;
import android.view.ViewTreeObserver;

public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final LayoutHeightAdjuster keyboardHelper;
    public final Activity activity;

    public KeyboardLayoutListener(LayoutHeightAdjuster keyboardHelper, Activity activity) {
        this.keyboardHelper = keyboardHelper;
        this.activity = activity;
    }

    /**
     * Fires on every layout pass. adjustLayoutHeight returns early when the visible height has not
     * changed.
     */
    @Override
    public final void onGlobalLayout() {
        LayoutHeightAdjuster.adjustLayoutHeight(this.keyboardHelper, this.activity);
    }
}
