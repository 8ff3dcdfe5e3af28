/*
 * Adapts Animator.AnimatorListener so that a plain lambda runs when an animation ends; the start,
 * cancel and repeat callbacks do nothing.
 */
package onekey.login

import android.animation.Animator

class AnimatorEndListener(val endAction: () -> Unit) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        endAction()
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }

}
