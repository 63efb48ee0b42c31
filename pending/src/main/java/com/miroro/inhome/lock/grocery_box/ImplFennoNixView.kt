package com.miroro.inhome.lock.grocery_box

import analytics.AnalyticsTracker2
import android.animation.ValueAnimator
import android.view.View
import binding.GroceryBoxBinding
import app.camera3.CallbackRunnable
import app.camera3.DispatchRunnable
import com.miroro.inhome.core.models.extensions.defaultFlags
import com.miroro.inhome.core.models.extensions.setVisible
import com.miroro.inhome.data.models.LockState
import app.prefs.UserLockPreferences
import app.fennonix.HideLoaderTask
import app.fennonix.LockRingCallbacks
import app.fennonix.TouchDispatcher
import ui.widgets.AnimatorUpdateHandler
import ui.widgets.InterpolatorProvider

class ImplFennoNixView constructor(
    internal val binding: GroceryBoxBinding,
    private val animationHelper: BoxAnimationHelper,
    private val analyticsTracker: AnalyticsTracker2,
    private val eventStore: UserLockPreferences,
    private val stateHolder: LockRingCallbacks
) {

    private var animator: ValueAnimator? = null

    /**
     * Animates lockAnimation from its current progress to 1, or to 0 when reverse is true, over
     * 500 ms. The previous animator is paused first so two animators never drive the progress at
     * once.
     */
    fun animateProgress(reverse: Boolean) {
        val endProgress = if (reverse) 0f else 1f
        animator?.pause()
        animator = ValueAnimator.ofFloat(binding.lockAnimation.progress, endProgress)?.apply {
            duration = 500
            interpolator = InterpolatorProvider.instance.createInterpolator()
            addUpdateListener(AnimatorUpdateHandler(this@ImplFennoNixView, 1))
        }
        animator?.start()
    }

    fun updateLoadingState(state: LockState) {
        val ringView = binding.ringView

        // Transitional states leave the ring untouched; every other state resets the ring and
        // finishes it.
        when (state) {
            is LockState.Connecting -> return
            is LockState.Unknown -> return
            is LockState.Unlocking -> return
            is LockState.Locking -> return
            else -> {
                ringView.reset()
                binding.ringView.finish(true, {})
            }
        }
    }

    fun fadeLockIn(
        endAction: () -> Unit = {}
    ): Boolean {
        binding.ringView.setOnTouchListener(TouchDispatcher(animationHelper.touchListener, 1))

        with(binding.ringView) {
            visibility = View.VISIBLE
            val flags = defaultFlags
        }

        with(binding.lockAnimation) {
            animate().alpha(1f)
        }

        with(binding.offlineMessage) {
            setVisible(false)
        }

        with(binding.troubleshooting) {
            setVisible(false)
        }

        eventStore.putString("out_of_range_event", null)
        with(binding.lockAnimation) {
            // View.VISIBLE is 0, so this returns true only when the lock animation was hidden. The
            // cancel runs either way.
            return (visibility != 0).also {

                cancelAnimation()

                if (it) {
                    visibility = View.VISIBLE
                    // Starting from alpha 0 makes the fade begin fully transparent. endAction runs
                    // only on this path, never when the lock was already visible.
                    alpha = 0f

                    with(binding.lockAnimation) {
                        animate().alpha(1f).setDuration(300).withEndAction(
                            DispatchRunnable(endAction, 11)
                        ).start()
                    }

                    with(binding.lockLabel) {
                        animate().alpha(0f).withEndAction(
                            HideLoaderTask(this@ImplFennoNixView)
                        ).setDuration(300).start()
                    }

                    with(binding.progressBar) {
                        animate().alpha(0f).withEndAction(
                            CallbackRunnable(
                                this@ImplFennoNixView,
                                8
                            )
                        ).setDuration(300).start()
                    }
                }
            }
        }
    }
}
