/*
 * Ends a fade-out started by WebProgressAnimator.fadeOut. The bar is hidden with progress 0, and
 * finishing is cleared so the next setProgressAnimated with 100 or more can fade out again.
 */
package onekey.login;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class ResetAnimationListener extends AnimatorListenerAdapter {

    public final WebProgressAnimator owner;

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.owner.progressBar.clearAnimation();
        this.owner.progressBar.setProgress(0);
        this.owner.progressBar.setVisibility(View.GONE);
        owner.finishing = false;
    }

    public ResetAnimationListener(WebProgressAnimator callback) {
        super();
        this.owner = callback;
    }
}
