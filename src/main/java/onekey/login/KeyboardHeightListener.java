package onekey.login;

/**
 * KeyboardHelper calls onHeightChanged only when the height differs from its previous value.
 */
public interface KeyboardHeightListener {

    /**
     * Called when the measured keyboard height changes.
     *
     * @param height The height in pixels.
     */
    void onHeightChanged(int height);
}
