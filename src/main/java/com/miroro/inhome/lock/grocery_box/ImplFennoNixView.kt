/*
 * Drives the grocery box card's widgets: the lock animation, the loading ring, the offline and
 * troubleshooting views, and the message overlay. Permission and enable requests go to the
 * LockRingCallbacks holder rather than being handled here. animateProgress runs the lock animation
 * forward or back from its current frame and keeps the animator so the next call can pause it.
 * fadeLockIn sets the card to its online look and fades the lock in when it was hidden.
 */
package com.miroro.inhome.lock.grocery_box

import analytics.AnalyticsTracker
import android.animation.ValueAnimator
import android.view.View
import app.camera3.CallbackRunnable
import app.camera3.DispatchRunnable
import app.fennonix.HideLoaderTask
import app.fennonix.TouchDispatcher
import lockbinding.GroceryBoxBinding
import com.miroro.inhome.core.models.extensions.defaultFlags
import com.miroro.inhome.core.models.extensions.setVisible
import com.miroro.inhome.data.models.LockState
import app.prefs.UserLockPreferences
import app.fennonix.LockRingCallbacks
import ui.widgets.AnimatorUpdateHandler
import ui.widgets.InterpolatorProvider

class ImplFennoNixView constructor(
    @JvmField internal val binding: GroceryBoxBinding,
    internal val animationHelper: BoxAnimationHelper,
    private val analyticsTracker: AnalyticsTracker,
    private val eventStore: UserLockPreferences,
    private val stateHolder: LockRingCallbacks
) {

    /**
     * The last progress animation. A new one pauses it rather than cancelling it.
     */
    internal var animator: ValueAnimator? = null

    /** Asks, through the page's callbacks, to turn on location services or Bluetooth. */
    val permissionPrompt = PermissionPrompt()

    inner class PermissionPrompt {
        fun promptEnableLocation() = stateHolder.onRetry()
        fun promptEnableBluetooth() = stateHolder.onDestroy()
    }

    /** The page asks for the permission, with the card's permission panel as its overlay. */
    fun requestLocationPermission() = stateHolder.unbindView(binding.locationPermissionLayout)

    /**
     * Bluetooth permission binds the same panel that the location request uses.
     */
    fun requestBluetoothPermission() = stateHolder.bindView(binding.locationPermissionLayout)

    /** With the system's animations off, the lock jumps to its end frame. */
    fun isAnimationSkipped() = !ValueAnimator.areAnimatorsEnabled()

    /**
     * Animates from the current frame to 1, or to 0 when reverse, over 500 ms. A lock at 0.3
     * reversing runs 0.3 to 0. The interpolator provider is created once and then reused from its
     * static instance.
     */
    fun animateProgress(reverse: Boolean) {
        val endProgress = if (reverse) 0f else 1f
        animator?.pause()
        animator = ValueAnimator.ofFloat(binding.lockAnimationView.progress, endProgress)?.apply {
            duration = 500
            interpolator = (InterpolatorProvider.instance ?: InterpolatorProvider().also { InterpolatorProvider.instance = it }).createInterpolator()
            addUpdateListener(AnimatorUpdateHandler(this@ImplFennoNixView, 1))
        }
        animator?.start()
    }

    /**
     * Connecting, Unknown, Unlocking and Locking leave the ring loading. Any other state resets
     * the sweep to 0 and stops it.
     */
    fun updateLoadingState(state: LockState) {
        val ringView = binding.ringView

        when (state) {
            is LockState.Connecting -> return
            is LockState.Unknown -> return
            is LockState.Unlocking -> return
            is LockState.Locking -> return
            else -> {
                ringView.progressSweep = 0f
                binding.ringView.stopLoading()
            }
        }
    }

    /**
     * Returns true only when the lock view was hidden, since VISIBLE is 0. Only then is a fade
     * started, and endAction runs when it ends. When the view is already visible, endAction is
     * never called.
     */
    fun fadeLockIn(
        endAction: () -> Unit = {}
    ): Boolean {
        binding.ringView.setOnTouchListener(TouchDispatcher(animationHelper.touchListener, 1))

        with(binding.ringView) {
            visibility = View.VISIBLE
            val flags = defaultFlags
        }

        with(binding.lockAnimationView) {
            animate().alpha(1f)
        }

        with(binding.offlineMessage) {
            setVisible(false)
        }

        with(binding.troubleshooting) {
            setVisible(false)
        }

        // Clears the stored out-of-range event now that the card shows the box as present.
        eventStore.putString("out_of_range_event", null)
        with(binding.lockAnimationView) {
            return (visibility != 0).also {

                // Stops the lock animation whether or not a fade follows.
                cancelAnimation()

                if (it) {
                    visibility = View.VISIBLE
                    // Starts from alpha 0 so the 300 ms fade shows. The message and its container
                    // fade out over the same 300 ms.
                    alpha = 0f

                    with(binding.lockAnimationView) {
                        animate().alpha(1f).setDuration(300).withEndAction(
                            DispatchRunnable(endAction, 11)
                        ).start()
                    }

                    with(binding.message) {
                        animate().alpha(0f).withEndAction(HideLoaderTask(this@ImplFennoNixView)).setDuration(300).start()
                    }

                    with(binding.messageContainer) {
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
