package app.camera3

import android.view.View

import androidx.camera.core.ImageProxy

import androidx.camera.camera2.internal.Camera2CameraControlImpl
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat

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

import java.lang.reflect.AccessibleObject
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.Collections

import living.design.widget.Spinner

import us.zoom.contactscenter.fragment.CCInviteChatDialog

/**
 * Same dispatch scheme as DispatchRunnable. Type 13 and above fall to the else branch.
 */
class CallbackRunnable(val target: Any, val type: Int) : Runnable {

    override fun run() {
        when (type) {
            0 -> hidden<Method>(Camera2CameraControlImpl::class.java, "updateSessionConfigSynchronous").invoke(target)
            1 -> {
                val owner = target
                val type = Class.forName("androidx.camera.core.ImageAnalysisNonBlockingAnalyzer")
                // Under the mLock lock, mPostedImage is cleared and mCachedImage is taken and nulled
                // before onValidImageAvailable, so a pending value is handed on only once.
                synchronized(hidden<Field>(type, "mLock").get(owner)) {
                    hidden<Field>(type, "mPostedImage").set(owner, null)
                    val pending = hidden<Field>(type, "mCachedImage").get(owner)
                    if (pending != null) {
                        hidden<Field>(type, "mCachedImage").set(owner, null)
                        hidden<Method>(type, "onValidImageAvailable", ImageProxy::class.java).invoke(owner, pending)
                    }
                }
            }
            // Issues BEGIN DEFERRED TRANSACTION with no bind arguments. SQLite takes no lock until
            // the first read or write.
            2 -> (target as androidx.room.c_2).a.onQuery("BEGIN DEFERRED TRANSACTION", Collections.emptyList<Any>())
            3 -> AppboyContentCardsFragment.e(target as AppboyContentCardsFragment)
            4 -> {
                val task = target as WorkInitializer
                (hidden<Field>(WorkInitializer::class.java, "guard").get(task) as SynchronizationGuard)
                    .runCriticalSection { hidden<Method>(WorkInitializer::class.java, "lambda\$ensureContextsScheduled\$0").invoke(task) }
            }
            5 -> hidden<Method>(DashMediaSource::class.java, "processManifest", Boolean::class.javaPrimitiveType!!).invoke(target, false)
            6 -> (target as f8.l_2).A()
            7 -> hidden<Method>(FirebaseInstallations::class.java, "doRegistrationOrRefresh", Boolean::class.javaPrimitiveType!!).invoke(target, false)
            8 -> (target as ImplFennoNixView).binding.messageContainer.visibility = View.GONE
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
                val animator = ViewCompat.animate(scanComplete)
                animator.alpha(0.0f)
                animator.setDuration(300L)
                animator.start()
            }
            11 -> (target as Disposable).dispose()
            12 -> {
                val spinner = target as Spinner
                val cancelOnAnimationEndCallback = spinner.cancelOnAnimationEndCallback
                // With no pending cancel callback, the animation starts only while the spinner has
                // window focus. Otherwise the callback runs once and is cleared.
                if (cancelOnAnimationEndCallback == null) {
                    if (spinner.hasWindowFocus()) {
                        spinner.avd?.start()
                    }
                } else {
                    cancelOnAnimationEndCallback.invoke()
                    spinner.cancelOnAnimationEndCallback = null
                }
            }
            else -> CCInviteChatDialog.onTick(target as CCInviteChatDialog)
        }
    }

    /** A served library's non-public member, reached by its real name (README names each). */
    @Suppress("UNCHECKED_CAST")
    private fun <T : AccessibleObject> hidden(type: Class<*>, name: String, vararg params: Class<*>): T {
        val member: AccessibleObject = type.declaredFields.firstOrNull { it.name == name && params.isEmpty() }
            ?: type.getDeclaredMethod(name, *params)
        member.isAccessible = true
        return member as T
    }
}
