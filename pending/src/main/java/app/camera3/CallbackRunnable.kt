package app.camera3

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.appboy.ui.AppboyContentCardsFragment
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.miroro.inhome.lock.grocery_box.ImplFennoNixView
import com.miroro.inhome.lock.view.LockRingView
import com.miroro.inhome.onboarding.fennonix.FennoNixScannerFragment

import databinding.GroceryBoxScannerBinding

import io.reactivex.rxjava3.disposables.Disposable

import java.util.Collections

import living.design.widget.Spinner

import us.zoom.contactscenter.fragment.CCInviteChatDialog

/**
 * Same dispatch scheme as DispatchRunnable. Type 13 and above fall to the else branch.
 */
class CallbackRunnable(val target: Any, val type: Int) : Runnable {

    override fun run() {
        when (type) {
            0 -> (target as CaptureResults).process()
            1 -> {
                val owner = target as androidx.camera.core.k_2
                // Under the v lock, x is cleared and w is taken and nulled before f, so a pending
                // value is handed on only once.
                synchronized(owner.v) {
                    owner.x = null
                    val pending = owner.w
                    if (pending != null) {
                        owner.w = null
                        owner.f(pending)
                    }
                }
            }
            // Issues BEGIN DEFERRED TRANSACTION with no bind arguments. SQLite takes no lock until
            // the first read or write.
            2 -> (target as androidx.room.c_2).a.a("BEGIN DEFERRED TRANSACTION", Collections.emptyList<Any>())
            3 -> AppboyContentCardsFragment.e(target as AppboyContentCardsFragment)
            4 -> {
                val task = target as w6.j_2
                task.d.d(a.me_2(task, 4))
            }
            5 -> (target as DashMediaSource).D(false)
            6 -> (target as f8.l_2).A()
            7 -> (target as com.google.firebase.installations.a_2).b(false)
            8 -> (target as ImplFennoNixView).binding.transientView.visibility = View.GONE
            9 -> {
                val ringView = target as LockRingView
                val params = ringView.layoutParams as ConstraintLayout.LayoutParams
                val measuredWidth = ringView.measuredWidth
                // For example, marginStart 16 and width 200 give size 232, so the margin is 16 +
                // 116 = 132 on all four sides.
                val size = params.marginStart * 2 + measuredWidth
                val margin = params.marginStart + (size * 0.5f).toInt()
                params.topMargin = margin
                params.leftMargin = margin
                params.rightMargin = margin
                params.bottomMargin = margin
                ringView.layoutParams = params
                // The flag is set only after the new layout params are applied.
                ringView.positioned.set(true)
            }
            10 -> {
                val fragment = target as FennoNixScannerFragment
                // Throws if binding is already null.
                val binding = fragment.binding!!
                val scanComplete = (binding as GroceryBoxScannerBinding).scanComplete
                val animator = o1.d0_2.b(scanComplete)
                animator.a(0.0f)
                animator.c(300L)
                animator.g()
            }
            11 -> (target as Disposable).dispose()
            12 -> {
                val spinner = target as Spinner
                val cancelOnAnimationEndCallback = spinner.cancelOnAnimationEndCallback
                // With no pending cancel callback, the animation starts only while the spinner has
                // window focus. Otherwise the callback runs once and is cleared.
                if (cancelOnAnimationEndCallback == null) {
                    if (spinner.hasWindowFocus()) {
                        spinner.avd.start()
                    }
                } else {
                    cancelOnAnimationEndCallback.invoke()
                    spinner.cancelOnAnimationEndCallback = null
                }
            }
            else -> CCInviteChatDialog.onTick(target as CCInviteChatDialog)
        }
    }
}
