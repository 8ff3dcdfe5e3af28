/*
 * Attached by WebProgressAnimator.setProgressAnimated to each 300 ms progress animation. When that
 * animation ends, it clears any view animation on the owner's progress bar.
 */
package onekey.login;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ClearAnimationListener extends AnimatorListenerAdapter {

    public final WebProgressAnimator owner;

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        owner.progressBar.clearAnimation();
    }

    public ClearAnimationListener(WebProgressAnimator callback) {
        super();
        this.owner = callback;
    }
}
