/*
 * One class that stands in for many single-method callbacks: RxJava subscribe hooks, Play services
 * Task listeners and continuations, CameraX completer resolvers, ExoPlayer listener events, and
 * Android view, input and refresh listeners. Each override casts the stored target, and sometimes
 * its arguments, to the types that callback needs. Where one interface serves several uses, the
 * kind code picks the branch, and a target that doesn't fit that branch fails with
 * ClassCastException at call time. The Observable subscribe branches register a listener first and
 * then hand the emitter a Disposable built from ActionRunner with kind 1, holding the matching
 * remover and listener.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.core

import app.di.IdleHandlerAdder
import app.di.IdleHandlerRemover
import app.di.InternetCallbackUnregister
import app.di.InternetCheckCallback
import com.miroro.inhome.onboarding.databinding.FragmentTroubleInstallingBinding as TroubleInstallationBinding
import app.scanner.ThumbnailAnalyzer
import views.ViewUtils
import com.miroro.inhome.level.databinding.ActivityLevelBinding as LevelUpgradeBinding
import co.evmeto.bluetooth.BluetoothRequestException
import co.evmeto.sdk.ZalveRen
import co.evmeto.sdk.ZalveRenDevice
import com.google.android.exoplayer2.Player
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.perf.config.RemoteConfigManager
import com.miroro.inhome.lock.LockFragment
import com.miroro.inhome.onboarding.TroubleInstallationFragment
import com.miroro.inhome.scanner.model.DocumentReaderError
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.CompletableOnSubscribe
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import io.reactivex.rxjava3.disposables.Disposable
import android.content.ClipData
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.view.Display
import android.view.View
import android.view.inputmethod.InputContentInfo
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import java.text.ParseException
import java.util.UUID
import kotlin.jvm.internal.Ref
import no.nordicsemi.android.ble.Request
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper
import com.google.android.exoplayer2.video.VideoSize
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import us.zoom.contactscenter.photopicker.OnMediaChangeListener as cciif
import us.zoom.contactscenter.photopicker.PhotoListFragment as ccivoid
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.Logger
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import android.view.MenuItem
import app.ui2.ChatAction
import com.miroro.inhome.R
import com.miroro.inhome.home_screen.HomeActivity

/**
 * Only attachCompleter, onApplyWindowInsets, invoke, onSuccess and the Observable and Single
 * subscribe methods read kind; every other override ignores it. Each override casts target to a
 * non-null type, so a null target fails in whichever callback is called.
 */
class MultiAdapter(
    private val target: Any?,
    private val kind: Int
) : ObservableOnSubscribe<Any>,
    CompletableOnSubscribe,
    CallbackToFutureAdapter.Resolver<Any?>,
    androidx.core.view.inputmethod.InputConnectionCompat.OnCommitContentListener,
    OnFailureListener,
    SingleOnSubscribe<Any>,
    SQLiteEventStore.Function<Any?, Any?>,
    ListenerSet.Event<Any>,
    VideoFrameReleaseHelper.DisplayHelper.Listener,
    Deferred.DeferredHandler<Any?>,
    Continuation<Any?, Any?>,
    OnCompleteListener<Any?>,
    OnSuccessListener<Any?>,
    SuccessContinuation<Any?, Any?>,
    io.reactivex.functions.Predicate<Any>,
    BottomNavigationView.OnNavigationItemSelectedListener,
    OnApplyWindowInsetsListener,
    SwipeRefreshLayout.OnRefreshListener,
    cciif {
    /**
     * Hands content committed by an input method to the target view's receive-content pipeline. On
     * API 25 and later, when the read-permission bit is set, it asks for URI permission first and
     * refuses the content if that request throws.
     */
    override fun onCommitContent(inputContentInfo: androidx.core.view.inputmethod.InputContentInfoCompat, flags: Int, opts: Bundle?): Boolean {
        target as View
        var extras = opts
        // flag 1 asks for read permission on the content URI
        if (Build.VERSION.SDK_INT >= 25 && (flags and 1) != 0) {
            try {
                inputContentInfo.mImpl.requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val contentInfo = inputContentInfo.mImpl.inputContentInfo as InputContentInfo
            if (extras == null) {
                extras = Bundle()
            } else {
                // The caller's Bundle is copied rather than changed before the extra is added to
                // it.
                extras = Bundle(extras)
            }
            extras!!.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", contentInfo)
        }
        // The content URI is wrapped in a one-item ClipData under the input's description, so
        // receivers get it in the same form as pasted content.
        val clip = ClipData(
            inputContentInfo.mImpl.description,
            ClipData.Item(inputContentInfo.mImpl.contentUri)
        )
        val payloadCompat: androidx.core.view.ContentInfoCompat.BuilderCompat = if (Build.VERSION.SDK_INT >= 31) {
            androidx.core.view.ContentInfoCompat.BuilderCompat31Impl(clip, 2)
        } else {
            androidx.core.view.ContentInfoCompat.BuilderCompatImpl(clip, 2)
        }
        payloadCompat.setLinkUri(inputContentInfo.mImpl.linkUri)
        payloadCompat.setExtras(extras)
        // performReceiveContent returns whatever part the view did not consume, so true means the
        // view took all of it.
        return androidx.core.view.ViewCompat.performReceiveContent(target, payloadCompat.build()) == null
    }

    /**
     * Runs against the database the caller passes in. It empties the dropped-event table and
     * stamps the last metrics upload with the store's wall-clock time, and it always returns null.
     */
    override fun apply(t: Any?): Any? {
        target as SQLiteEventStore
        t as SQLiteDatabase
        t.compileStatement("DELETE FROM log_event_dropped").execute()
        t.compileStatement(
            "UPDATE global_log_event_state SET last_metrics_upload_ms=" + target.wallClock.time
        ).execute()
        return null
    }

    override fun handle(provider: Provider<Any?>) {
        target as CrashlyticsNativeComponentDeferredProxy
        // 3 is Log.DEBUG, so this line is written only when debug logging is enabled for the tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null)
        }
        // Once the deferred component arrives, the proxy gets the provider's instance through its
        // availableNativeComponent holder.
        target.availableNativeComponent.set(provider.get() as CrashlyticsNativeComponent)
    }

    /**
     * Each branch stores or uses the completer so that the future finishes later, and returns a
     * string that only labels the future in its description.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        return when (kind) {
            3 -> {
                target as androidx.camera.camera2.internal.Camera2CapturePipeline.ResultListener
                // The result listener keeps the completer and resolves it when a matching capture
                // result arrives.
                target.mCompleter = completer as CallbackToFutureAdapter.Completer<android.hardware.camera2.TotalCaptureResult>
                "waitFor3AResult"
            }
            4 -> {
                target as androidx.camera.camera2.interop.Camera2CameraControl
                // The update runs on the camera control's executor, not on the caller's thread,
                // and completes the completer there.
                target.mExecutor.execute { target.updateConfig(completer as CallbackToFutureAdapter.Completer<Void>) }
                "clearCaptureRequestOptions"
            }
            else -> {
                target as androidx.camera.core.ProcessingImageReader
                // The close completer is set while holding mLock, so code that takes the same lock
                // reads a consistent value.
                synchronized(target.mLock) {
                    target.mCloseCompleter = completer as CallbackToFutureAdapter.Completer<Void>
                    "ProcessingImageReader-close"
                }
            }
        }
    }

    override fun onDefaultDisplayChanged(display: Display?) {
        target as VideoFrameReleaseHelper
        if (display != null) {
            // For a 60 Hz display the duration is 1e9 / 60 = 16,666,666 ns, and the offset is 80
            // percent of that: 16,666,666 * 80 / 100 = 13,333,332 ns.
            target.vsyncDurationNs = (1E09 / display.refreshRate).toLong()
            target.vsyncOffsetNs = target.vsyncDurationNs * 80L / 100L
        } else {
            com.google.android.exoplayer2.util.Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate")
            // With no display, both fields get Long.MIN_VALUE + 1 instead of values worked out
            // from a refresh rate.
            target.vsyncDurationNs = -9223372036854775807L
            target.vsyncOffsetNs = -9223372036854775807L
        }
    }

    /**
     * Pushes a top bar below the status area by the top system-window inset, then returns the
     * insets unchanged so other views still receive them.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            24 -> {
                target as LevelUpgradeBinding
                val toolbar = target.toolbar
                ViewUtils.applyInset(toolbar, insets.systemWindowInsetTop)
                return insets
            }
            else -> {
                target as TroubleInstallationFragment
                // binding!! throws if the fragment's view binding is already null when insets
                // arrive.
                val binding = target.binding!! as TroubleInstallationBinding
                val appbar = binding.topContainer
                ViewUtils.applyInset(appbar, insets.systemWindowInsetTop)
                return insets
            }
        }
    }

    /**
     * The task's outcome is never looked at, so the wake lock is released after success and after
     * failure alike.
     */
    override fun onComplete(task: Task<Any?>) {
        target as Intent
        // Firebase Messaging's WakeLockHolder releases the intent's wake lock.
        Members.call(Members.type("com.google.firebase.messaging.WakeLockHolder"), null, "completeWakefulIntent",
            arrayOf(Intent::class.java), target)
    }

    /**
     * Kind 13 forwards the player error, kind 14 the video size, and any other kind tells an
     * AnalyticsListener that the player was released.
     */
    override fun invoke(listener: Any) {
        return when (kind) {
            13 -> {
                target as com.google.android.exoplayer2.PlaybackInfo
                listener as Player.Listener
                val playbackException = target.playbackError
                listener.onPlayerErrorChanged(playbackException)
            }
            14 -> {
                target as VideoSize
                listener as Player.Listener
                listener.onVideoSizeChanged(target)
            }
            else -> {
                target as AnalyticsListener.EventTime
                listener as AnalyticsListener
                listener.onPlayerReleased(target)
            }
        }
    }

    /**
     * On success it logs the session id, tries to delete the report file and returns true even
     * when the delete fails, which only logs a warning. On failure it logs the task's exception,
     * returns false and leaves the file in place.
     */
    override fun then(task: Task<Any?>): Any {
        return when {
            task.isSuccessful -> {
                val report = task.result as CrashlyticsReportWithSessionId
                val logger = Logger.getLogger()
                logger.debug(SettingsHelper.startBuilder("Crashlytics report successfully enqueued to DataTransport: ").append(report.sessionId).toString())
                val fileToRemove = report.reportFile
                if (fileToRemove.delete()) {
                    logger.debug(SettingsHelper.startBuilder("Deleted report file: ").append(fileToRemove.path).toString())
                } else {
                    logger.warn(SettingsHelper.startBuilder("Crashlytics could not delete report file: ").append(fileToRemove.path).toString())
                }
                true
            }
            else -> {
                Log.w(
                    "FirebaseCrashlytics",
                    "Crashlytics report could not be enqueued to DataTransport",
                    task.exception
                )
                false
            }
        }
    }

    override fun onSuccess(barcodes: Any?) {
        when (kind) {
            // Kind 20 passes the task result on as a nullable Boolean. Every other kind reads the
            // same value as a list of ML Kit barcodes for the analyzer.
            20 -> RemoteConfigManager.a(target as RemoteConfigManager, barcodes as Boolean?)
            else -> (target as ThumbnailAnalyzer).onBarcodes(barcodes as List<com.google.mlkit.vision.barcode.Barcode>)
        }
    }

    /**
     * Remote Config's fetch-and-activate step after the fetch: activates what was fetched.
     */
    override fun then(result: Any?): Task<Any?> {
        // The fetch result passed in is ignored, and only activate()'s task is returned, so the
        // chain finishes when activation does.
        target as FirebaseRemoteConfig
        @Suppress("UNCHECKED_CAST")
        return target.activate() as Task<Any?>
    }

    /**
     * Kind 0 emits through an IdleEmitter added to the looper's message queue. Every other kind
     * reports connectivity. In both cases disposal runs ActionRunner with kind 1 on the matching
     * remover and the listener that was added.
     */
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        return when (kind) {
            0 -> {
                target as Looper
                val g6 = IdleEmitter(emitter)
                val a1 = IdleHandlerAdder(target.queue)
                val b2 = IdleHandlerRemover(target.queue)
                a1.invoke(g6)
                emitter.setDisposable(
                    Disposable.fromAction(
                        ActionRunner(
                            b2,
                            g6,
                            1
                        )
                    )
                )
            }
            else -> {
                target as ConnectivityManager
                val networkInfo = target.activeNetworkInfo
                // The current state is sent before any callback is registered, so subscribers get
                // a value at once. A missing active network counts as false.
                emitter.onNext(networkInfo?.isConnected == true)

                val availabilityCallback = NetworkAvailabilityCallback(emitter as ObservableEmitter<Boolean>)
                val checkCallback = InternetCheckCallback(target, emitter as ObservableEmitter<Boolean>)
                val c1 = InternetCallbackUnregister(target)

                // The availability callback is registered through InternetCheckCallback, and the
                // Disposable set below holds InternetCallbackUnregister with that same callback.
                checkCallback.invoke(availabilityCallback)
                emitter.setDisposable(
                    Disposable.fromAction(
                        ActionRunner(
                            c1,
                            availabilityCallback,
                            1
                        )
                    )
                )

            }
        }
    }

    /**
     * Predicate that passes only items equal to the target UUID, for example to filter one
     * device's events out of a shared stream.
     */
    override fun test(t: Any): Boolean {
        target as UUID
        return (t as UUID) == target
    }

    /**
     * Turns a Nordic BLE Request into a Completable. The emitter sits in an ObjectRef so that the
     * done, invalid and fail callbacks all reach it, and each is registered before enqueue so that
     * none of them can be missed.
     */
    override fun subscribe(emitter: CompletableEmitter) {
        target as Request
        val typeRef = Ref.ObjectRef<CompletableEmitter?>()
        typeRef.element = emitter
        target.done { typeRef.element?.onComplete() }
        target.invalid(AdapterCallback(typeRef, target, 0))
        target.fail(ActionHandler(typeRef, target, 0))

        // Disposing nulls the reference, and the callbacks use ?., so a request that finishes
        // after disposal emits nothing.
        emitter.setDisposable(Disposable.fromAction { typeRef.element = null })

        try {
            target.enqueue()
        } catch (e: NullPointerException) {
            // A NullPointerException from enqueue becomes a BluetoothRequestException. tryOnError
            // does not throw if the subscriber has already gone.
            typeRef.element?.tryOnError(
                BluetoothRequestException(target, -1, null, 4)
            )
        }
    }

    /**
     * Kind 9 expects a String target; any other kind expects a ZalveRenDevice.
     */
    override fun subscribe(emitter: SingleEmitter<Any>) {
        when (kind) {
            9 -> {
                target as String
                // The emitter's onSuccess is handed over as the callback, so the Single succeeds
                // with whatever result value the SDK reports and never signals an error from here.
                ZalveRen.shareAccept(target, emitter::onSuccess)
            }
            else -> {
                target as ZalveRenDevice
                target.unlock(emitter::onSuccess)
            }
        }
    }

    override fun onMediaChanged(flag: Boolean, index: Int, item: media.MediaItem?, extra: Int) {
        target as ccivoid
        // Passes all four arguments and the target to the static i on the photo list fragment.
        ccivoid.i(target, flag, index, item, extra)
    }

    override fun onFailure(e: Exception) {
        target as bo.app.p1_2
        // Passes the target and the exception on unchanged.
        bo.app.h4_2.a(
            target,
            e
        )
    }

    /**
     * Kind 23, the home screen's bottom bar (HomeActivity hands this adapter to it): the lock tab
     * closes the chat page, any other tab opens it.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        target as HomeActivity
        target.currentPage.onNext(if (item.itemId == R.id.menu_lock) ChatAction.Close else ChatAction.Open)
        // Returning true lets the bottom bar show the tapped item as selected.
        return true
    }

    override fun onRefresh() {
        target as LockFragment
        // The swipe is handed to LockFragment's static refresh handler together with this
        // fragment.
        LockFragment.onRefreshSwiped(target)
    }
}
