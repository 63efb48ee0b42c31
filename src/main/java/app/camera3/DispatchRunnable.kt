/*
 * Performs one fixed action per run on a single target, picked by the integer type set at
 * construction: fourteen numbered cases (0 to 11, 13 and 14) and a default for every other value,
 * 12 included. Branches that cast target throw ClassCastException when type and target don't
 * match. The other branches reach fields and methods through Members by declaring type and name.
 * Apart from target and type the object holds nothing, so each run depends only on the target's
 * current state.
 */
package app.camera3

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.camera.core.impl.DeferrableSurface

import app.core.Members

import com.appboy.ui.AppboyFeedFragment
import com.google.android.exoplayer2.source.MediaPeriod
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.util.Timer

import java.util.Objects

import no.nordicsemi.android.ble.Request
import no.nordicsemi.android.ble.callback.InvalidRequestCallback

import us.zoom.contactscenter.fragment.CCChatFragment
import us.zoom.contactscenter.fragment.CCRecordingPromptDialog

class DispatchRunnable(val target: Any, val type: Int) : Runnable {
    override fun run() {
        when (type) {
            // Removes this surface from the list shared through ProcessingCaptureSession.sHeldProcessorSurfaces.
            0 -> (Members.get(Members.type("androidx.camera.camera2.internal.ProcessingCaptureSession"), null,
                "sHeldProcessorSurfaces") as MutableList<Any?>).remove(target as DeferrableSurface)
            // camera2's package-private SynchronizedCaptureSessionImpl: the step its close() hands the
            // request monitor's future (a debug log, then the base class's close()).
            1 -> Members.call(Members.type("androidx.camera.camera2.internal.SynchronizedCaptureSessionImpl"), target,
                "lambda\$close\$2", arrayOf())
            2 -> {
                val activity = target as Activity
                // A finishing activity is left alone rather than recreated.
                if (!activity.isFinishing) {
                    var recreated = false
                    // From API 28 the platform recreate is used directly and counted as done.
                    if (Build.VERSION.SDK_INT >= 28) {
                        activity.recreate()
                        recreated = true
                    } else {
                        // androidx.core's package-private ActivityRecreator.recreate: the relaunch
                        // through the activity thread, false when it can't be done.
                        recreated = Members.call(Members.type("androidx.core.app.ActivityRecreator"), null, "recreate",
                            arrayOf(Activity::class.java), activity) as Boolean
                    }
                    // Reached when the relaunch through the activity thread could not be done.
                    if (!recreated) {
                        activity.recreate()
                    }
                }
            }
            3 -> {
                val query = target as androidx.room.d_2
                query.a.onQuery(query.b, query.c)
            }
            4 -> AppboyFeedFragment.e(target as AppboyFeedFragment)
            5 -> {
                // target is typed only as the MediaPeriod interface; its fields are read against
                // the ProgressiveMediaPeriod class, and it is passed to the callback as itself.
                val mediaPeriod = target as MediaPeriod
                val type = Members.type("com.google.android.exoplayer2.source.ProgressiveMediaPeriod")
                // The callback runs only while released is false. requireNonNull throws if callback
                // was never set.
                if (!(Members.get(type, mediaPeriod, "released") as Boolean)) {
                    val callback = Members.get(type, mediaPeriod, "callback") as MediaPeriod.Callback?
                    Objects.requireNonNull(callback)
                    callback!!.onContinueLoadingRequested(mediaPeriod)
                }
            }
            6 -> com.google.android.exoplayer2.source.rtsp.f_2.a(target as com.google.android.exoplayer2.source.rtsp.f_2)
            // stopScrubbing receives false as its single primitive boolean argument.
            7 -> Members.call(DefaultTimeBar::class.java, target, "stopScrubbing", arrayOf(Boolean::class.javaPrimitiveType!!), false)
            8 -> {
                // The context is read from FirebaseMessaging's context field by name.
                val context = Members.get(FirebaseMessaging::class.java, target as FirebaseMessaging, "context") as Context
                val applicationContext = context.applicationContext
                // The application context is preferred, with the field's context used when it is
                // null. Once proxy_notification_initialized is true in this private preferences
                // file (mode 0), the whole step is skipped.
                if (!(applicationContext ?: context)
                        .getSharedPreferences("com.google.firebase.messaging", 0)
                        .getBoolean("proxy_notification_initialized", false)) {
                    // Defaults to true. Only meta-data that holds
                    // firebase_messaging_notification_delegation_enabled overrides it, with its
                    // stored boolean. A missing package manager, application info, meta-data or
                    // package name all give true.
                    val delegationEnabled = try {
                        val appContext = context.applicationContext
                        val packageManager = appContext.packageManager
                        if (packageManager != null) {
                            val applicationInfo = packageManager.getApplicationInfo(appContext.packageName,
                                PackageManager.GET_META_DATA)
                            if (applicationInfo != null) {
                                val metaData = applicationInfo.metaData
                                if (metaData != null
                                    && metaData.containsKey("firebase_messaging_notification_delegation_enabled")) {
                                    applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled")
                                } else {
                                    true
                                }
                            } else {
                                true
                            }
                        } else {
                            true
                        }
                    } catch (e: PackageManager.NameNotFoundException) {
                        true
                    }
                    // Below API 29 nothing is done beyond making an already-completed task. From
                    // 29 the work is built from the context, the flag and a fresh completion
                    // source, and run on this thread.
                    if (Build.VERSION.SDK_INT < 29) {
                        Tasks.forResult<Void>(null)
                    } else {
                        val completionSource = TaskCompletionSource<Void>()
                        nd.t_2(context, delegationEnabled, completionSource).run()
                    }
                }
            }
            9 -> {
                val trace = target as AppStartTrace
                // p stays null only until the first successful run, so the subtrace is built and
                // handed to the trace builder at most once.
                if (trace.p == null) {
                    // Throws NullPointerException when c is null, before p is assigned, so a later
                    // run tries again.
                    Objects.requireNonNull(trace.c)
                    trace.p = Timer()
                    val traceBuilder = trace.e
                    val subtrace = com.google.firebase.perf.v1.i_2.z()
                    subtrace.copyOnWrite()
                    com.google.firebase.perf.v1.i_2.d(subtrace.instance, "_experiment_preDrawFoQ")
                    subtrace.m(trace.c().a)
                    subtrace.n(trace.c().c(trace.p))
                    traceBuilder.k(subtrace.build())
                    trace.e(trace.e)
                }
            }
            10 -> {
                val view = target as View
                // input_method is the service name for InputMethodManager.
                val systemService = view.context.getSystemService("input_method")
                (systemService as InputMethodManager).showSoftInput(view, 1)
            }
            // The function's return value is ignored.
            11 -> (target as Function0<*>).invoke()
            13 -> {
                // With no callback stored, nothing happens. Any exception the callback throws is
                // logged under the tag Request and swallowed, so it never leaves run.
                val callback = Members.get(Request::class.java, target, "invalidRequestCallback") as InvalidRequestCallback?
                if (callback != null) {
                    try {
                        callback.onInvalidRequest()
                    } catch (e: Throwable) {
                        Log.e("Request", "Exception in Invalid Request callback", e)
                    }
                }
            }
            14 -> CCChatFragment.callScrollToBottom(target as CCChatFragment)
            else -> (target as CCRecordingPromptDialog).refreshRunnable.run()
        }
    }
}
