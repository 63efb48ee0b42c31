/*
 * Runs one fixed action on a single target each time it is invoked, chosen by the integer type
 * given at construction: thirteen numbered cases, 0 to 12, plus a default for every other value.
 * Each branch either casts target to the class it expects and calls it directly, or passes a
 * declaring type, member name and parameter types to Members. The object keeps no state beyond
 * target and type, so running it again repeats the same action.
 */
package app.camera3

import android.view.View

import androidx.camera.core.ImageProxy

import androidx.camera.camera2.internal.Camera2CameraControlImpl
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat

import app.core.Members

import com.appboy.ui.AppboyContentCardsFragment
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.firebase.installations.FirebaseInstallations
import com.miroro.inhome.lock.grocery_box.ImplFennoNixView
import com.miroro.inhome.lock.view.LockRingView
import com.miroro.inhome.onboarding.fennonix.FennoNixScannerFragment

import databinding.FragmentGroceryboxScannerBinding as GroceryBoxScannerBinding

import io.reactivex.rxjava3.disposables.Disposable

import java.util.Collections

import living.design.widget.Spinner

import us.zoom.contactscenter.fragment.CCInviteChatDialog

class CallbackRunnable(val target: Any, val type: Int) : Runnable {

    override fun run() {
        when (type) {
            // An empty parameter-type array selects the no-argument form of
            // updateSessionConfigSynchronous.
            0 -> Members.call(Camera2CameraControlImpl::class.java, target, "updateSessionConfigSynchronous", arrayOf())
            1 -> {
                val owner = target
                // The class is resolved from its name string, and the lock, both fields and the
                // method below are all addressed through that one type.
                val type = Members.type("androidx.camera.core.ImageAnalysisNonBlockingAnalyzer")
                // Under the mLock lock, mPostedImage is cleared and mCachedImage is taken and nulled
                // before onValidImageAvailable, so a pending value is handed on only once.
                synchronized(Members.get(type, owner, "mLock")) {
                    Members.set(type, owner, "mPostedImage", null)
                    val pending = Members.get(type, owner, "mCachedImage")
                    if (pending != null) {
                        Members.set(type, owner, "mCachedImage", null)
                        Members.call(type, owner, "onValidImageAvailable", arrayOf(ImageProxy::class.java), pending)
                    }
                }
            }
            2 -> (target as androidx.room.c_2).a.onQuery("BEGIN DEFERRED TRANSACTION", Collections.emptyList<Any>())
            3 -> AppboyContentCardsFragment.e(target as AppboyContentCardsFragment)
            4 -> {
                // The named lambda runs only inside the guard's runCriticalSection, so its work
                // happens while the guard is held.
                val task = target as WorkInitializer
                (Members.get(WorkInitializer::class.java, task, "guard") as SynchronizationGuard)
                    .runCriticalSection { Members.call(WorkInitializer::class.java, task, "lambda\$ensureContextsScheduled\$0", arrayOf()) }
            }
            // javaPrimitiveType gives the primitive boolean class, which matches a parameter
            // declared as boolean rather than its boxed form; case 7 relies on the same thing.
            5 -> Members.call(DashMediaSource::class.java, target, "processManifest", arrayOf(Boolean::class.javaPrimitiveType!!), false)
            6 -> (target as f8.l_2).A()
            7 -> Members.call(FirebaseInstallations::class.java, target, "doRegistrationOrRefresh", arrayOf(Boolean::class.javaPrimitiveType!!), false)
            8 -> (target as ImplFennoNixView).binding.messageContainer.visibility = View.GONE
            9 -> {
                val ringView = target as LockRingView
                val params = ringView.layoutParams as ConstraintLayout.LayoutParams
                // Before the first measure pass this is 0, and the margin then comes out as twice
                // marginStart.
                val measuredWidth = ringView.measuredWidth
                // Example: marginStart 10 and measuredWidth 100 give size 120 and margin 10 + 60 =
                // 70, which is applied to all four sides below.
                val size = params.marginStart * 2 + measuredWidth
                val margin = params.marginStart + (size * 0.5f).toInt()
                params.topMargin = margin
                params.leftMargin = margin
                params.rightMargin = margin
                params.bottomMargin = margin
                // Assigning layoutParams back, rather than only changing params, is what requests
                // a new layout with the new margins.
                ringView.layoutParams = params
                ringView.positioned.set(true)
            }
            10 -> {
                val fragment = target as FennoNixScannerFragment
                val binding = fragment.binding!!
                val scanComplete = (binding as GroceryBoxScannerBinding).scanComplete
                // Fades to transparent over 300 ms; the view keeps its visibility and its layout
                // space.
                val animator = ViewCompat.animate(scanComplete)
                animator.alpha(0.0f)
                animator.setDuration(300L)
                animator.start()
            }
            11 -> (target as Disposable).dispose()
            12 -> {
                val spinner = target as Spinner
                val cancelOnAnimationEndCallback = spinner.cancelOnAnimationEndCallback
                // A pending cancel callback takes priority: it runs once and is cleared, and the
                // animation is not started on this pass.
                if (cancelOnAnimationEndCallback == null) {
                    if (spinner.hasWindowFocus()) {
                        spinner.avd?.start()
                    }
                } else {
                    cancelOnAnimationEndCallback.invoke()
                    spinner.cancelOnAnimationEndCallback = null
                }
            }
            else -> (target as CCInviteChatDialog).refreshRunnable.run()
        }
    }
}
