/*
 * Forwards every global layout pass to LayoutHeightAdjuster.adjustLayoutHeight, which reads the
 * status bar size from the activity's resources. LayoutHeightAdjuster's constructor registers one
 * of these.
 */
package onekey.login;

import android.app.Activity;
import android.view.ViewTreeObserver;

public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final LayoutHeightAdjuster adjuster;
    public final Activity activity;

    public KeyboardLayoutListener(LayoutHeightAdjuster adjuster, Activity activity) {
        this.adjuster = adjuster;
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        LayoutHeightAdjuster.adjustLayoutHeight(this.adjuster, this.activity);
    }
}
