package onekey.login;

import android.app.Activity;

/**
 * System bar dimensions for the login pages.
 */
public final class DimenUtil {

    /**
     * The navigation bar's height in pixels, 0 when the system defines none.
     */
    public static int getNavigationHeight(Activity activity) {
        // Looked up by name in the android package because there is no public constant for this
        // dimen.
        int navigationHeightId = activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return navigationHeightId > 0 ? activity.getResources().getDimensionPixelSize(navigationHeightId) : 0;
    }
}
