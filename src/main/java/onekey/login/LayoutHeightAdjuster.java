/*
 * Resizes the activity's first content child to the part of the screen left above the keyboard.
 * The constructor registers a KeyboardLayoutListener that calls adjustLayoutHeight on every global
 * layout. lastVisibleHeight makes repeated layouts at an unchanged visible height return early.
 */
package onekey.login;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Adjusts the content view's height when the keyboard opens or closes.
 */
public final class LayoutHeightAdjuster {

    public final View contentView;
    public final FrameLayout.LayoutParams contentParams;
    public int lastVisibleHeight;

    public LayoutHeightAdjuster(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        this.contentView = content.getChildAt(0);
        ViewTreeObserver observer = contentView.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new KeyboardLayoutListener(this, activity));
        this.contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    public static void adjustLayoutHeight(LayoutHeightAdjuster adjuster, Activity activity) {
        Rect visibleRect = new Rect();
        adjuster.contentView.getWindowVisibleDisplayFrame(visibleRect);
        int visibleHeight = visibleRect.bottom - visibleRect.top;

        // lastVisibleHeight starts at 0, so the first layout pass with a nonzero visible height
        // always adjusts.
        if (visibleHeight == adjuster.lastVisibleHeight) return;

        int statusBarHeightId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = statusBarHeightId > 0
                ? activity.getResources().getDimensionPixelSize(statusBarHeightId) : 0;
        int fullScreenHeight = adjuster.contentView.getRootView().getHeight();
        int keyboardHeight = fullScreenHeight - visibleHeight - statusBarHeight;

        // A keyboard taller than a quarter of the root counts as open. Example: root 2400, status
        // bar 80 and visible 1400 give 920 > 600, so the height becomes 1480. Visible 2320 gives
        // 0, so the height becomes 2400.
        if (keyboardHeight > fullScreenHeight / 4) {
            // Keyboard is open, adjust layout height
            adjuster.contentParams.height = fullScreenHeight - keyboardHeight;
        } else {
            // Keyboard is closed, reset layout height
            adjuster.contentParams.height = fullScreenHeight;
        }

        // requestLayout applies the changed params. The visible height is recorded so the next
        // equal reading is skipped.
        adjuster.contentView.requestLayout();
        adjuster.lastVisibleHeight = visibleHeight;
    }
}
