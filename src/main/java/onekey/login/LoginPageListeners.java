package onekey.login;

import com.callaren.phonelogin.data.PlPageListener;

import java.util.ArrayList;

/**
 * The registered login pages (PlPageListener) that closeLoginPage notifies.
 */
public abstract class LoginPageListeners {

    /**
     * Shared by the whole process; ArrayList does no locking of its own.
     */
    public static final ArrayList<PlPageListener> items = new ArrayList<>();
}
