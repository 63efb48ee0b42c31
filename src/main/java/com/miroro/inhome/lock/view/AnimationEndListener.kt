/*
 * Forwards an animator's end to the given callback and then puts the ring view back into
 * IdleState; start, cancel and repeat events do nothing.
 */
package com.miroro.inhome.lock.view

import android.animation.Animator

class AnimationEndListener(private val endCallback : () -> Unit, private val ringView : LockRingView) : Animator.AnimatorListener {
    override fun onAnimationStart(animator : Animator) {
    }

    override fun onAnimationEnd(animator : Animator) {
        endCallback.invoke()
        ringView.state = LockRingView.RingState.IdleState
    }

    override fun onAnimationCancel(animator : Animator) {
    }

    override fun onAnimationRepeat(animator : Animator) {
    }

}
