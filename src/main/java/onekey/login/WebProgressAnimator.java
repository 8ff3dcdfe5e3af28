/*
 * Drives a page loading bar. setProgressAnimated eases the bar toward each new value. A value of
 * 100 or more instead starts a 1.5 s fade that also fills the bar to 100, after which
 * ResetAnimationListener hides the bar and clears finishing. show makes the bar visible and opaque
 * again.
 */
package onekey.login;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;

import java.util.ArrayList;

public final class WebProgressAnimator {

    public final ProgressBar progressBar;
    /**
     * True from the start of a fade until ResetAnimationListener runs. While it is true, values of
     * 100 or more take the ordinary 300 ms animation instead of another fade.
     */
    public boolean finishing = false;
    public ArrayList animators = new ArrayList<>();
    public ArrayList listeners = new ArrayList<>();

    public WebProgressAnimator(ProgressBar progress) {
        progressBar = progress;
    }

    private void updateProgress(int initialProgress, ValueAnimator animator) {
        float fraction = animator.getAnimatedFraction();
        // Moves from the start value to 100 along the fade fraction. Example: start 40 at fraction
        // 0.5 gives 60 * 0.5 + 40 = 70.
        this.progressBar.setProgress((int) ((100 - initialProgress) * fraction + initialProgress));
    }

    public final void show() {
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setAlpha(1.0F);
    }

    public final void setProgressAnimated(int progress) {
        int currentProgress = progressBar.getProgress();
        if (progress >= 100 && !finishing) {
            finishing = true;
            progressBar.setProgress(progress);
            fadeOut(progressBar.getProgress());
        } else {
            ObjectAnimator animation = ObjectAnimator.ofInt(this.progressBar, "progress",
                    new int[]{currentProgress, progress});
            animation.setDuration(300L);
            animation.setInterpolator(new DecelerateInterpolator());
            animation.addListener(new ClearAnimationListener(this));
            animation.start();
        }
    }

    public final void fadeOut(int initialProgress) {
        ObjectAnimator animation = ObjectAnimator.ofFloat(
                progressBar, "alpha", new float[]{1.0F, 0.0F});
        animation.setDuration(1500L);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.addUpdateListener(animator -> updateProgress(initialProgress, animator));
        animation.addListener(new ResetAnimationListener(this));
        animation.start();
    }
}
