/*
 * Measures the soft keyboard from how much of the decor view lies outside the window's visible
 * frame, hides it through InputMethodManager, and reports height changes through a global layout
 * listener on the content view. getKeyboardHeight keeps one static baseline, lastKeyboardHeight,
 * which every window shares. It is set whenever a measurement counts as closed and is subtracted
 * from later open measurements. addKeyboardListener stores its listener as a tag on the content
 * view so that removeKeyboardListener, called with the same window, can find it.
 */
package onekey.login;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Utility class for measuring, hiding and observing the soft keyboard.
 */
public abstract class KeyboardHelper {

    /**
     * Invisible height seen at the last closed measurement. It starts at 0, so an open keyboard
     * measured before any closed one is reported without anything subtracted.
     */
    public static int lastKeyboardHeight = 0;

    public static int getKeyboardHeight(Window window) {
        View decorView;

        if (window == null) return 0;
        decorView = window.getDecorView();

        // Decor view's visible-part rect
        Rect decorRect = new Rect();
        decorView.getWindowVisibleDisplayFrame(decorRect);

        Log.d("ZooKeyboardUtils",
                "getDecorViewInvisibleHeight: " + (decorView.getBottom() - decorRect.bottom));
        // Keyboard height = invisible area of decor view
        final int decorInvisibleHeight = Math.abs(decorView.getBottom() - decorRect.bottom);

        int navigationBarHeight = 0;
        WindowInsetsCompat rootWindowInsets = ViewCompat.getRootWindowInsets(decorView);

        if (rootWindowInsets != null) {
            Insets navigationBars = rootWindowInsets
                    .getInsetsIgnoringVisibility(WindowInsetsCompat.Type.navigationBars());
            // Uses the navigation bar size it would have if shown, so the closed threshold below
            // stays the same when the bar is hidden.
            navigationBarHeight = Math.abs(navigationBars.bottom - navigationBars.top);
        }

        final Context context = decorView.getContext();
        int resourceId = context.getResources()
                .getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = (resourceId > 0)
                ? context.getResources().getDimensionPixelSize(resourceId) : 0;
        // Anything up to the two bars together counts as closed. Example: bars 126 + 72 = 198. An
        // invisible height of 126 is closed and becomes the baseline; a later 926 is open and
        // returns 926 - 126 = 800.
        if (decorInvisibleHeight <= navigationBarHeight + statusBarHeight) {
            // Keyboard closed
            lastKeyboardHeight = decorInvisibleHeight;
            return 0;
        } else {
            // Keyboard open
            return decorInvisibleHeight - lastKeyboardHeight;
        }
    }

    /**
     * Hides the keyboard.
     * @param activity The current Activity.
     */
    public static void hideKeyboard(Activity activity) {
        // A null activity, no focused view or no InputMethodManager each make this a no-op.
        // HIDE_NOT_ALWAYS does not hide a keyboard that was shown with SHOW_FORCED.
        if (activity == null) return;

        // Get input method manager
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Get the focused view of the Activity
        View currentFocus = activity.getCurrentFocus();

        // Hide the keyboard
        if (currentFocus != null && imm != null) {
            imm.hideSoftInputFromWindow(currentFocus.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Adds a keyboard listener.
     * @param window   The window to observe.
     * @param listener The listener for keyboard events.
     */
    public static void addKeyboardListener(Window window, KeyboardHeightListener listener) {
        if (window == null) return;

        // Clears FLAG_LAYOUT_NO_LIMITS if set, so the window stays within the screen while
        // observed. The flag is not restored afterwards.
        if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) != 0) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        FrameLayout content = window.findViewById(android.R.id.content);
        // A one-element array gives the lambda a mutable previous value. Seeding it with a
        // measurement also sets the baseline if the keyboard is closed at that moment.
        int[] previousHeight = {getKeyboardHeight(window)};
        ViewTreeObserver.OnGlobalLayoutListener layoutChangeCallback = () -> {
            int currentHeight = getKeyboardHeight(window);
            // Calls the listener only on a change, so many layout passes at the same height
            // produce one call.
            if (previousHeight[0] != currentHeight) {
                listener.onHeightChanged(currentHeight);
                previousHeight[0] = currentHeight;
            }
        };

        ViewTreeObserver observer = content.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(layoutChangeCallback);
        // Key -8 is where removeKeyboardListener reads the listener back.
        content.setTag(-8, layoutChangeCallback);
    }

    /**
     * Removes the keyboard listener previously attached.
     * @param window The window to stop observing.
     */
    public static void removeKeyboardListener(Window window) {
        if (window == null) return;

        if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) != 0) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        FrameLayout content = window.findViewById(android.R.id.content);
        // Only the listener stored under key -8 is removed; the tag itself stays on the view.
        Object tag = content.getTag(-8);
        if (tag instanceof ViewTreeObserver.OnGlobalLayoutListener) {
            content.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) tag);
        }
    }
}
