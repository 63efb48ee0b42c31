/*
 * Turns a press-and-hold on the ring view into a lock toggle. A touch down runs onPressRunnable
 * and schedules longPressRunnable on the handler 800 ms later, while startTimer grows the ring's
 * sweep with each interval tick. A release or cancel drops both, then either clears a nearly full
 * ring or animates it back to zero.
 */
package com.miroro.inhome.lock.grocery_box

import android.animation.ValueAnimator
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import androidx.core.view.animation.PathInterpolatorCompat
import app.camera3.CameraActionRunnable
import app.fennonix.DelayedCancelTask
import lockbinding.GroceryBoxBinding
import com.jakewharton.rxrelay3.PublishRelay
import com.miroro.inhome.lock.view.LockRingView
import velverex.LockRingAnimatorListener
import velverex.LockRingUpdateListener
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.concurrent.TimeUnit
import ui.widgets.InterpolatorProvider

class BoxAnimationHelper(binding: GroceryBoxBinding) {

    private val handler = Handler()
    private val lockToggleRelay = PublishRelay.create<Unit>()
    /**
     * No-op until the owner assigns it. Only longPressRunnable calls it, so it runs only after a
     * hold that lasts 800 ms.
     */
    internal var lockToggleAction: () -> Unit = {}
    /**
     * Disposed before each new timer and again on release, so at most one timer drives the sweep.
     */
    private var timerDisposable: Disposable? = null

    /**
     * Returns true so the view keeps delivering the rest of the gesture after ACTION_DOWN.
     * onPressRunnable and longPressRunnable are read only when an event arrives, after
     * construction has finished.
     */
    internal val touchListener: (View, MotionEvent) -> Boolean = { _, event ->
        when(event.action) {
            MotionEvent.ACTION_DOWN -> {
                handler.removeCallbacks(longPressRunnable)
                onPressRunnable.run()
                handler.postDelayed(longPressRunnable, 800L)
            }
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                timerDisposable?.dispose()
                handler.removeCallbacks(longPressRunnable)
                with(binding.ringView) {
                    // The last tick, 799, gives 799/800*360 = 359.55 degrees, so this branch means
                    // the hold reached its final ticks.
                    if (progressSweep > 359) {
                        progressSweep = 0f
                        stopLoading()
                    }
                    else {
                        // Animate the ring back from the current sweep to zero
                        state = LockRingView.RingState.CompletedState
                        val animator = ValueAnimator.ofFloat(progressSweep, 0f)
                        // Creates and stores the shared InterpolatorProvider on first use. The
                        // four easeOut values serve as the Bezier control points.
                        animator.interpolator = with((InterpolatorProvider.instance ?: InterpolatorProvider().also { InterpolatorProvider.instance = it }).easeOut) {
                            PathInterpolatorCompat.create(get(0), get(1), get(2), get(3))
                        }
                        secondaryAnimator = animator
                        animator.addUpdateListener(LockRingUpdateListener(this))
                        secondaryAnimator?.addListener(LockRingAnimatorListener(this))
                        secondaryAnimator?.start()
                    }
                }
                handler.post(DelayedCancelTask.INSTANCE)
            }
        }
        true
    }

    init {
        binding.ringView.setOnTouchListener(touchListener)
    }

    /** The merged CameraActionRunnable's default kind runs the press step, startTimer. */
    private val onPressRunnable = CameraActionRunnable(this, binding, 18)

    private val longPressRunnable = Runnable {
        lockToggleAction()
    }

    companion object {
        /** The press step: the ring's sweep follows the milliseconds held, up to a full circle at 800. */
        @JvmStatic
        fun startTimer(helper: BoxAnimationHelper, binding: GroceryBoxBinding) = with(helper) {
            timerDisposable?.dispose()
            // take(800) stops at tick 799. Ticks are handled on the main thread because they write
            // to the view. For example, tick 400 gives 400/800*360 = 180 degrees.
            timerDisposable = Observable.interval(1, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .take(800)
                    .subscribeBy(onComplete = {}, onNext = {
                        // Elapsed milliseconds of the press mapped to degrees of the ring
                        val sweep = it * 1f / 800 * 360
                        with(binding.ringView) {
                            state = LockRingView.RingState.ProgressState
                            progressSweep = sweep
                            invalidate()
                        }
                    })
        }
    }
}
