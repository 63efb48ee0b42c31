/*
 * Shows a device's lock state with a square view whose two corner pieces rotate, spread apart and
 * settle back together. Once attached, it derives paddings from the view's size, subscribes to the
 * device's bolt state after login, and maps each bolt state onto stateRelay. A separate
 * subscription turns state changes into animations. Each animation's end listener reads the
 * current state and either chains the next animation or clears lockedRelay. While lockedRelay is
 * true, new states are not dispatched, so a state that arrives mid-animation is picked up by the
 * end listener rather than by the subscription.
 */
package co.evmeto.sdk

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import co.evmeto.sdk.ZalveRenDevice.BoltState
import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.disposables.Disposable
import kotlin.math.min
import app.di.delayOn
import app.di.replayAutoConnect
import app.di.switchIfEnabled
import util.bindView
import util.disposeOnDetach

/**
 * Square view that animates two corner pieces to show the lock state of the user's device.
 */
class ZalveRenLockLayout @JvmOverloads constructor(
  context: Context,
  attributeSet: AttributeSet? = null,
  defStyleAttr: Int = 0,
  defStyleRes: Int = 0,
) : FrameLayout(context, attributeSet, defStyleAttr, defStyleRes) {

  /**
   * LOCKING and UNLOCKING keep a rotation repeating, while LOCKED and UNLOCKED end the animation
   * chain once the pieces reach their matching positions.
   */
  enum class LockState {
    LOCKING,
    UNLOCKING,
    LOCKED,
    UNLOCKED,
  }

  /** In-flight animator, retained so it can be canceled. */
  private var animator: Animator? = null

  init {
    LayoutInflater.from(this.context)
      .inflate(
        R.layout.level_sdk_lock_layout_contents,
        this,
      )
    // Children are not clipped to this view's padding, so the animation root may draw into that
    // padding while it rotates or its pieces move outward.
    setClipToPadding(false)
  }

  /**
   * These ids are looked up among the children that the init block inflates into this view.
   */
  private val animationRoot: View by bindView(R.id.lock_layout_animation_root)

  private val upperRight: ImageView by bindView(R.id.lock_layout_upper_right)

  private val lowerLeft: ImageView by bindView(R.id.lock_layout_lower_left)

  /** True while a state animation is running; new states are not dispatched meanwhile. */
  val lockedRelay: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)

  /** Current lock state, drives layout state transitions. */
  val stateRelay: BehaviorRelay<LockState> = BehaviorRelay.createDefault(LockState.LOCKED)

  /**
   * False while [applyLockState] pushes a state into [stateRelay] without animating,
   * so that the state subscription ignores it.
   */
  var stateChangesEnabled: Boolean = true

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // The layout preview gets a fixed padding and no subscriptions.
    if (isInEditMode) {
      setPadding(50, 50, 50, 50)
      return
    }

    // startWithItem lets the size be read at once without waiting for a layout pass. The filter
    // drops the zero size seen before the first layout, and distinctUntilChanged skips layout
    // passes that leave the size unchanged.
    val layoutSize =
      layoutChanges()
        .startWithItem(Unit)
        .map { min(width, height) }
        .filter { it > 0 }
        .distinctUntilChanged()
        .replayAutoConnect(this::disposeOnDetach)
        .delayOn(AndroidSchedulers.mainThread())

    // The outer padding is 15% of the smaller side, so a 400 px view gets 60 px.
    disposeOnDetach(
      layoutSize
        .map { (it * 0.15f).toInt() }
        .subscribe { padding ->
          setPadding(padding, padding, padding, padding)
        },
    )

    // The inner padding is 6.5% of the smaller side, so a 400 px view gets 26 px. The corner
    // pieces travel this far when they spread apart.
    disposeOnDetach(
      layoutSize
        .map { (it * 0.065f).toInt() }
        .subscribe { padding -> applyAnimationPadding(this, padding) },
    )

    // skip(1) drops the first state that comes through, so only later changes animate.
    disposeOnDetach(
      stateRelay
        .switchIfEnabled(layoutSize.map { true })
        .skip(1)
        .distinctUntilChanged()
        .filter { stateChangesEnabled && !lockedRelay.value!! }
        .subscribe { state -> animateLockState(this, state) },
    )

    // switchMapSingle starts a fresh device lookup for each login signal and drops any earlier
    // lookup still pending.
    disposeOnDetach(
      ZalveRen.isLoggedIn
        .filter { it }
        .switchMapSingle { ZalveRen.getDevice() }
        .subscribe { result -> handleResult(this, result) },
    )
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // Listeners are removed before cancel because cancel also ends the animator, and the end
    // listener would otherwise start a follow-up animation.
    animator?.run {
      removeAllListeners()
      cancel()
    }
    // This reopens the state filter so that the next attach can animate again.
    lockedRelay.accept(false)
  }

  override fun onMeasure(
    widthMeasureSpec: Int,
    heightMeasureSpec: Int,
  ) {
    // The width spec is passed for the height too, so the view is measured as a square.
    super.onMeasure(widthMeasureSpec, widthMeasureSpec)
  }

  private fun startRotationOnce() {
    resetPositions()
    // This makes a half turn that starts with the pieces together. At its end, LOCKED clears the
    // busy flag, UNLOCKED spreads the pieces, and a transitional state repeats the turn.
    animator =
      ObjectAnimator
        .ofFloat(
          animationRoot,
          ROTATION,
          0f,
          180f,
        ).apply {
          interpolator = AccelerateDecelerateInterpolator()
          duration = 1000
          addListener(
            object : Animator.AnimatorListener {
              override fun onAnimationStart(animation: Animator) {}

              override fun onAnimationCancel(animation: Animator) {}

              override fun onAnimationRepeat(animation: Animator) {}

              override fun onAnimationEnd(animation: Animator) {
                when (stateRelay.value) {
                  LockState.LOCKED -> lockedRelay.accept(false)
                  LockState.UNLOCKED -> startSlideOutAnimation()
                  else -> {
                    startDelay = 250 // restart after a pause
                    start()
                  }
                }
              }
            },
          )
          startDelay = 0
          start()
        }
  }

  private fun startRotationLoop() {
    applyStartPositions()
    // This makes a half turn that starts with the pieces apart. At its end, LOCKED brings them
    // together, UNLOCKED finishes, and a transitional state repeats the turn.
    animator =
      ObjectAnimator
        .ofFloat(
          animationRoot,
          ROTATION,
          0f,
          180f,
        ).apply {
          interpolator = AccelerateDecelerateInterpolator()
          duration = 1000
          addListener(
            object : Animator.AnimatorListener {
              override fun onAnimationStart(animation: Animator) {}

              override fun onAnimationCancel(animation: Animator) {}

              override fun onAnimationRepeat(animation: Animator) {}

              override fun onAnimationEnd(animation: Animator) {
                when (stateRelay.value) {
                  LockState.LOCKED -> startSettleAnimation()
                  LockState.UNLOCKED -> lockedRelay.accept(false)
                  else -> {
                    startDelay = 250 // restart after a pause
                    start()
                  }
                }
              }
            },
          )
          startDelay = 0
          start()
        }
  }

  private fun startSlideOutAnimation() {
    // The single-value animators move each piece from its current offset to the inner padding
    // outward: down-left for lowerLeft and up-right for upperRight. With 26 px padding, lowerLeft
    // ends at (-26, 26).
    animator =
      AnimatorSet().apply {
        interpolator = AccelerateDecelerateInterpolator()
        duration = 750
        addListener(
          object :
            Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
              // The when covers all four states, so every ending either chains another animation
              // or clears the busy flag.
              when (stateRelay.value!!) {
                LockState.LOCKED -> startSettleAnimation()
                LockState.UNLOCKED -> lockedRelay.accept(false)
                LockState.LOCKING -> startRotationLoop()
                LockState.UNLOCKING -> startRotationOnce()
              }
            }
          },
        )
        // This reads the inner padding that applyAnimationPadding set.
        val sizePx = animationRoot.getPaddingLeft()
        playTogether(
          ObjectAnimator.ofFloat(
            lowerLeft,
            TRANSLATION_X,
            -sizePx.toFloat(),
          ),
          ObjectAnimator.ofFloat(
            lowerLeft,
            TRANSLATION_Y,
            sizePx.toFloat(),
          ),
          ObjectAnimator.ofFloat(
            upperRight,
            TRANSLATION_X,
            sizePx.toFloat(),
          ),
          ObjectAnimator.ofFloat(
            upperRight,
            TRANSLATION_Y,
            -sizePx.toFloat(),
          ),
        )
        start()
      }
  }

  private fun startSettleAnimation() {
    // This animates both pieces from their current offsets back to zero, undoing a slide-out.
    animator =
      AnimatorSet().apply {
        interpolator = AccelerateDecelerateInterpolator()
        duration = 750
        addListener(
          object :
            Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
              when (stateRelay.value!!) {
                LockState.LOCKED -> lockedRelay.accept(false)
                LockState.UNLOCKED -> startSlideOutAnimation()
                LockState.LOCKING -> startRotationLoop()
                LockState.UNLOCKING -> startRotationOnce()
              }
            }
          },
        )
        playTogether(
          ObjectAnimator.ofFloat(
            lowerLeft,
            TRANSLATION_X,
            0f,
          ),
          ObjectAnimator.ofFloat(
            lowerLeft,
            TRANSLATION_Y,
            0f,
          ),
          ObjectAnimator.ofFloat(
            upperRight,
            TRANSLATION_X,
            0f,
          ),
          ObjectAnimator.ofFloat(
            upperRight,
            TRANSLATION_Y,
            0f,
          ),
        )
        start()
      }
  }

  /** Jumps to [state] without animating. */
  private fun applyLockState(state: LockState) {
    lockedRelay.accept(false)
    // The listeners are detached here for the same reason as on detach, so the jump is not
    // followed by a chained animation.
    animator?.run {
      removeAllListeners()
      cancel()
    }
    stateChangesEnabled = false
    stateRelay.accept(state)
    stateChangesEnabled = true
    // Transitional states keep whatever positions were last drawn.
    when (state) {
      LockState.LOCKED -> resetPositions()
      LockState.UNLOCKED -> applyStartPositions()
      else -> {}
    }
  }

  private fun setLocked(animate: Boolean) {
    if (animate) {
      // Pushing the state lets the state subscription animate toward it, unless an animation is
      // already running.
      stateRelay.accept(LockState.LOCKED)
    } else {
      applyLockState(LockState.LOCKED)
    }
  }

  private fun setUnlocked(animate: Boolean) {
    if (animate) {
      stateRelay.accept(LockState.UNLOCKED)
    } else {
      applyLockState(LockState.UNLOCKED)
    }
  }

  /** Moves the corner pieces apart by the animation root's padding, as shown when unlocked. */
  private fun applyStartPositions() {
    val sizePx = animationRoot.getPaddingLeft()
    lowerLeft.apply {
      translationX = -sizePx.toFloat()
      translationY = sizePx.toFloat()
    }
    upperRight.apply {
      translationX = sizePx.toFloat()
      translationY = -sizePx.toFloat()
    }
    animationRoot.rotation = 0f
  }

  /** Moves the corner pieces back to their resting positions, as shown when locked. */
  private fun resetPositions() {
    lowerLeft.apply {
      translationX = 0f
      translationY = 0f
    }
    upperRight.apply {
      translationX = 0f
      translationY = 0f
    }
    animationRoot.rotation = 0f
  }

  companion object {
    /** The inner padding step in onAttachedToWindow (DispatchConsumer's kind 12). */
    @JvmStatic
    fun applyAnimationPadding(layout: ZalveRenLockLayout, padding: Int) { with(layout) {
      // The animation root stays hidden until its padding is first known.
      animationRoot.apply {
        setPadding(padding, padding, padding, padding)
        visibility = VISIBLE
      }
      // The spread offsets are derived from the padding, so an unlocked view repositions its
      // pieces whenever the size changes.
      if (stateRelay.value == LockState.UNLOCKED) {
        applyStartPositions()
      }
    } }

    /** The state step in onAttachedToWindow (EventConsumer's kind 14). */
    @JvmStatic
    fun animateLockState(layout: ZalveRenLockLayout, state: LockState) { with(layout) {
      // This blocks further dispatch until a chain ends. For example, UNLOCKING rotates and
      // repeats every 250 ms. Once the state becomes UNLOCKED, the rotation ends in a slide-out,
      // whose end clears this flag.
      lockedRelay.accept(true)
      when (state) {
        LockState.LOCKING -> startRotationLoop()
        LockState.UNLOCKING -> startRotationOnce()
        LockState.LOCKED -> startSettleAnimation()
        LockState.UNLOCKED -> startSlideOutAnimation()
      }
    } }

    /** The device lookup's result step in onAttachedToWindow (CallbackDispatcher's kind 14). */
    @JvmStatic
    fun handleResult(layout: ZalveRenLockLayout, result: ZalveRenResult<*>) { with(layout) {
          // Failed lookups leave the view in its current state.
          if (result is ZalveRenResult.Succeeded) {
            disposeOnDetach(
              (result.value as ZalveRenDevice)
                .boltState()
                .subscribe { state ->
                  when (state) {
                    // Transitional states are pushed straight into the relay, whereas end states
                    // go through the setters with animation.
                    BoltState.LOCKING -> stateRelay.accept(LockState.LOCKING)
                    // A partial lock is drawn as locked.
                    BoltState.LOCKED, BoltState.PARTIALLY_LOCKED -> setLocked(true)
                    BoltState.UNLOCKING -> stateRelay.accept(LockState.UNLOCKING)
                    BoltState.UNLOCKED -> setUnlocked(true)
                    // An unknown bolt state is drawn as unlocked.
                    BoltState.UNKNOWN -> setUnlocked(true)
                  }
                },
            )
          }
    } }

    /** The layout size's filter (DeviceFilters' kind 9). */
    @JvmStatic
    fun isPositive(value: Int): Boolean = value > 0

    /** The login filter before the device lookup (ValueMapper's kind 21). */
    @JvmStatic
    fun isPositive(value: Boolean): Boolean = value

    /** Emits whenever this view's layout changes. */
    private fun View.layoutChanges(): Observable<Unit> = Observable.create { watchLayout(this, it) }

    /** layoutChanges' subscribe step (TaggedCallback's ObservableOnSubscribe). */
    @JvmStatic
    fun watchLayout(view: View, emitter: ObservableEmitter<Unit>) { with(view) {
        val listener =
          View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            emitter.onNext(Unit)
          }
        val addListener: (View.OnLayoutChangeListener) -> Unit = {
          this@with.addOnLayoutChangeListener(it)
        }
        val removeListener: (View.OnLayoutChangeListener) -> Unit = {
          this@with.removeOnLayoutChangeListener(it)
        }
        addListener(listener)
        // Disposing the subscription removes the listener, so the view no longer holds a reference
        // to the emitter.
        emitter.setDisposable(Disposable.fromAction { removeListener(listener) })
      } }
  }
}
