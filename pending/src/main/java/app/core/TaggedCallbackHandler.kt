/*
 * Implements thirteen callback interfaces (RxJava, camera futures, Play services tasks, window
 * insets, swipe refresh, activity results and others) in one class, so each of these callbacks can
 * be built from a target object and an integer. Each method casts callbackRef to the type it needs
 * and, where one method serves several uses, switches on tag with an else branch as the fallback.
 * A tag that does not match its target fails with ClassCastException only when the callback runs.
 * The handler holds only its two constructor values, and any other state lives in the targets. The
 * file-level suppression lets the code reach members that are not public, such as the camera
 * session lock.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core

import android.database.Cursor
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.camera.camera2.internal.CaptureSession
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.di.DeviceViewModel
import androidx.camera.camera2.internal.Camera2CameraControlImpl as CaptureResults
import com.appboy.ui.inappmessage.AppboyInAppMessageManager
import com.appboy.ui.inappmessage.DefaultInAppMessageViewWrapper
import com.appboy.ui.inappmessage.listeners.IWebViewClientStateListener
import com.uber.rxcentralble.RxCentralLogger
import com.miroro.inhome.core.models.extensions.addToBag
import com.miroro.inhome.delivery.upcoming_deliveries.UpComingFulfillmentsFragment
import com.miroro.inhome.lock.grocery_box.FennoNixController
import com.miroro.inhome.onboarding.OnBoardingWelcome
import com.miroro.inhome.onboarding.QrCodeFragment
import com.miroro.inhome.onboarding.QrCodeViewModel
import com.miroro.inhome.onboarding.demo.AppDemoCarouselFragment
import com.miroro.inhomekit.fennonix.DeviceResult
import app.camera.CameraControlState
import com.miroro.inhome.onboarding.databinding.DemoCarouselFragmentBinding as AppDemoCarouselBinding
import binding.FragmentOnboardingWelcomeBinding as OnboardingWelcomeBinding
import com.miroro.inhome.onboarding.databinding.FragmentQrCodeBinding as QrCodeBinding
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore as EventStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore as StoreOperation
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Predicate
import java.io.IOException
import java.util.HashSet
import java.util.Objects
import kotlin.jvm.internal.Ref
import no.nordicsemi.android.ble.BleManagerHandler
import com.google.android.exoplayer2.PlaybackInfo
import com.google.android.exoplayer2.util.Consumer
import com.google.android.exoplayer2.util.ListenerSet
import androidx.core.util.Preconditions
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard as Guard
import com.google.android.gms.tasks.OnCompleteListener as CompleteListener
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener as SuccessListener
import com.google.android.gms.tasks.Task
import app.scanner.IdCardTextAnalyzer
import us.zoom.contactscenter.fragment.CCChatFragment
import androidx.core.view.WindowInsetsCompat as InsetsCompat
import androidx.core.view.OnApplyWindowInsetsListener as InsetsListener
import views.ViewUtils

/** Shared callback object; [tag] selects what each callback method does with [callbackRef]. */
class TaggedCallbackHandler(
    val callbackRef: Any,
    val tag: Int
) : Predicate<Any>,
    SingleOnSubscribe<Any>,
    CallbackToFutureAdapter.Resolver<Any?>,
    CompleteListener<Any?>,
    Continuation<Any?, Any?>,
    IWebViewClientStateListener,
    InsetsListener,
    Guard.CriticalSection<Any?>,
    ListenerSet.Event<Any>,
    Consumer<Any>,
    SuccessListener<Any?>,
    SwipeRefreshLayout.OnRefreshListener,
    ActivityResultCallback<Any?> {

    /**
     * Reports callbackRef, which must be an Exception, to the DRM event dispatcher passed in as
     * listener. Tag is ignored here.
     */
    override fun accept(listener: Any) {
        (callbackRef as Exception)
            .let { (listener as com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher).drmSessionManagerError(it) }
    }

    /**
     * Groups cursor rows into the map held in callbackRef: column 0 is the Long key, and columns 1
     * and 2 build one Metadata entry. For rows (5, a, b) and (5, c, d), key 5 ends up with a set
     * holding both entries. A key already in the map keeps its set and gains entries.
     */
    @Suppress("UNCHECKED_CAST")
    fun apply(cursor: Any?): Any? {
        (callbackRef as MutableMap<Long, MutableSet<EventStore.Metadata>>).apply {
            (cursor as Cursor).also {
                // Reads from the cursor's current position to the end, and the cursor is not
                // closed here.
                while (it.moveToNext()) {
                    val key = it.getLong(0)

                    (this.getOrPut(key) { HashSet() }).add(
                        EventStore.Metadata(
                            it.getString(1),
                            it.getString(2)
                        )
                    )
                }
            }
        }
        // The result is null because the work is the side effect on the map.
        return null
    }

    /**
     * The returned string only labels the future. The completer is what must be stored or
     * completed.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        return when (tag) {
            // Tag 3 runs the synchronous session config update on the control's executor and
            // copies the outcome of the waitForSessionUpdateId future into completer.
            3 -> (callbackRef as CaptureResults)
                .run {
                    mExecutor.execute {
                        androidx.camera.core.impl.utils.futures.Futures.propagate(waitForSessionUpdateId(updateSessionConfigSynchronous()), completer as CallbackToFutureAdapter.Completer<Void>)
                    }
                    "updateSessionConfigAsync"
                }

            // Tag 4 allows only one pending release. A second call while mReleaseCompleter is set
            // fails checkState with IllegalStateException.
            4 -> (callbackRef as CaptureSession).let { session ->
                synchronized(session.mSessionLock) {
                    // The check and the store happen under mSessionLock, so two threads cannot
                    // both pass the null check.
                    Preconditions.checkState(
                        session.mReleaseCompleter == null,
                        "Release completer expected to be null"
                    )
                    session.mReleaseCompleter = completer as CallbackToFutureAdapter.Completer<Void>
                    "Release[session=" + session + "]"
                }
            }

            else -> (callbackRef as CameraControlState)
                .run {
                    // The completer is handed over on the control's executor, so setCompleter runs
                    // on that thread and not on the caller's.
                    executor.execute {
                        setCompleter(completer as CallbackToFutureAdapter.Completer<Void>)
                    }
                    "addCaptureRequestOptions"
                }
        }
    }

    /**
     * Tag 9 returns whatever DefaultInAppMessageViewWrapper.e returns. The other branches return
     * the insets unchanged and unconsumed.
     */
    override fun onApplyWindowInsets(view: View, windowInsetsCompat: InsetsCompat): InsetsCompat {
        return when (tag) {
            9 -> (callbackRef as View)
                .run {
                    DefaultInAppMessageViewWrapper.e(
                        this,
                        view,
                        windowInsetsCompat
                    )
                }

            18 -> (callbackRef as OnBoardingWelcome)
                .run {
                    val topBar = (binding as OnboardingWelcomeBinding).welcomeContainer
                    // The top margin is the inset top plus dpToPx(resources, 8f). If the inset top
                    // is 63 and that call gives 21, the margin is 84.
                    ViewUtils.setTopMargin(
                        topBar,
                        windowInsetsCompat.systemWindowInsetTop + CoilImageLoaders.dpToPx(resources, 8f).toInt()
                    )
                    windowInsetsCompat
                }

            else -> (callbackRef as AppDemoCarouselFragment)
                .run {
                    // Works like tag 18 but adds no extra gap, so the margin equals the inset top.
                    ViewUtils.setTopMargin(
                        (binding as AppDemoCarouselBinding).contentLayout,
                        windowInsetsCompat.systemWindowInsetTop
                    )
                    windowInsetsCompat
                }
        }
    }


    /**
     * Tag 7 passes the target and the task to bo.app.o1_2.a. Every other tag closes the analyzer's
     * image proxy, whether the task succeeded or failed.
     */
    override fun onComplete(task: Task<Any?>) {
        when (tag) {
            7 -> bo.app.o1_2.a(callbackRef as bo.app.o1_2, task)
            else -> (callbackRef as IdCardTextAnalyzer).closeImageProxy()
        }
    }

    /**
     * Builds a message from callbackRef, which must be a String. Nothing is logged here.
     */
    fun log() =
        ("Requesting connection priority: " +
            (callbackRef as String) +
            "..."
        )

    /**
     * Sends the playback state held by the PlaybackInfo target to each listener the ListenerSet
     * dispatches to.
     */
    override fun invoke(listener: Any) {
        (callbackRef as PlaybackInfo).also {
            (listener as com.google.android.exoplayer2.Player.Listener).onPlaybackStateChanged(it.playbackState)
        }
    }

    override fun then(task: Task<Any?>): Any? {
        // Returns registration_id, or else unregistered; a present error value is thrown as an
        // IOException.
        // Firebase Messaging's package-private GmsRpc, whose response step this is.
        return Members.type("com.google.firebase.messaging.GmsRpc").cast(callbackRef).run {
            // Fails fast if the cast target is null. Then getResult rethrows an IOException
            // failure of the task as is.
            Objects.requireNonNull(this)
            (task.getResult(IOException::class.java) as Bundle?)
                ?.run {
                    getString(
                        "registration_id"
                    ) ?: getString(
                        "unregistered"
                    ) ?: getString(
                        "error"
                    )?.run {
                        // An error value of RST becomes INSTANCE_ID_RESET. Any other error text
                        // becomes the exception message as is.
                        if ("RST" == this) {
                            throw IOException(
                                "INSTANCE_ID_RESET"
                            )
                        }
                        throw IOException(this)
                    } ?: run {
                        // Reached only when the Bundle has none of the three keys. The Bundle is
                        // logged with a stack trace, and the call fails as SERVICE_NOT_AVAILABLE,
                        // just as it does for a null Bundle.
                        Log.w(
                            "FirebaseMessaging",
                            "Unexpected response: $this",
                            Throwable()
                        )
                        throw IOException(
                            "SERVICE_NOT_AVAILABLE"
                        )
                    }
                }
                ?: throw IOException(
                    "SERVICE_NOT_AVAILABLE"
                )
        }
    }

    /**
     * Tag 16 delegates to the fragment's static swipe handler. Otherwise the spinner is hidden and
     * the current QR code is dimmed to 0.1 alpha before fetchQRCode runs.
     */
    override fun onRefresh() {
        when (tag) {
            16 -> UpComingFulfillmentsFragment.onSwipeRefresh(callbackRef as UpComingFulfillmentsFragment)
            else -> (callbackRef as QrCodeFragment)
                .run {
                    (binding as QrCodeBinding).run {
                        qrCodeSpinner.visibility = View.GONE
                        qrCode.alpha = 0.1f
                    }
                    (viewModel as QrCodeViewModel).fetchQRCode()
                }
        }
    }

    override fun subscribe(emitter: SingleEmitter<Any>) {
        when (tag) {
            2 -> (callbackRef as no.nordicsemi.android.ble.ReadRssiRequest)
                .run {
                    // The emitter is held in a Ref that disposal clears, so BLE callbacks arriving
                    // after the subscriber disposes are dropped and never reach a disposed
                    // emitter.
                    val emitterRef = Ref.ObjectRef<SingleEmitter<Any>?>()
                    emitterRef.element = emitter
                    // On success the RSSI is emitted. On failure the error carries the BLE status
                    // code, and an invalid request uses REASON_REQUEST_FAILED.
                    with { _, rssi -> emitterRef.element?.onSuccess(rssi) }
                    fail { _, status ->
                        emitterRef.element?.tryOnError(co.evmeto.bluetooth.BluetoothRequestException(this, status, null, 4))
                    }
                    invalid {
                        emitterRef.element?.tryOnError(co.evmeto.bluetooth.BluetoothRequestException(this, no.nordicsemi.android.ble.callback.FailCallback.REASON_REQUEST_FAILED, null, 4))
                    }
                    emitter.setDisposable(
                        Disposable.fromAction {
                            emitterRef.element = null
                        }
                    )

                    // The request is enqueued only after every callback and the disposable are
                    // set, so no outcome can arrive before its handler exists.
                    enqueue()
                }

            else -> (callbackRef as FennoNixController)
                .run {
                    // Only the first device result is used, and only if it is SetUp. Its first box
                    // state succeeds the Single, and the emitter ignores any later states.
                    val dispoable: Disposable =
                        boxManager
                            .getDevice()
                            .take(1)
                            .ofType(DeviceResult.SetUp::class.java)
                            .switchMap { it.box.state(it.bleID) }
                            .subscribe(
                                { emitter.onSuccess(it) },
                                { emitter.tryOnError(it) }
                            )
                    // The subscription is tied to both the controller's bag and the emitter, so
                    // clearing the bag or disposing the Single stops it.
                    dispoable.addToBag(disposables)
                    emitter.setDisposable(dispoable)
                }
        }
    }

    override fun test(item: Any): Boolean {
        return when (tag) {
            // Passes only while the view model holds no device id yet (ActionConsumer 1 stores the
            // one that passes); a null relay value throws NullPointerException.
            0 -> !(callbackRef as DeviceViewModel).deviceId.value!!.isPresent
            // Tag 1 defers the decision to the function held in callbackRef.
            1 -> (callbackRef as (Any) -> Boolean).invoke(item)
            else -> (callbackRef as RxCentralLogger.LogLevel)
                .run {
                    // Passes items whose level is not below the target level, that is, items at or
                    // above the threshold.
                    !((item as RxCentralLogger.a_2).level < this)
                }
        }
    }

    override fun onActivityResult(result: Any?) {
        // Opens the camera only if every value in the result map is true. A null map does not open
        // it, but an empty map does, because all() is true on no values.
        if ((result as Map<*, *>?)?.values?.all { it == true } == true) (callbackRef as CCChatFragment).openCamera()
    }

    /**
     * Runs the store's cleanUp inside the guard's critical section and returns its result.
     */
    override fun execute(): Any? {
        return (callbackRef as StoreOperation).cleanUp()
    }

    override fun onPageFinished() {
        AppboyInAppMessageManager.b(callbackRef as AppboyInAppMessageManager)
    }

    /**
     * Passes the target and the result, cast to Void, to bo.app.h4_2.a.
     */
    override fun onSuccess(result: Any?) {
        bo.app.h4_2.a(callbackRef as bo.app.p1_2, result as Void?)
    }
}
