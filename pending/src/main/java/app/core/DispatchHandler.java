/*
 * Bundles many unrelated callback bodies into one class. Each instance stores a target object and
 * a kind number, and each interface method casts the target, and usually its argument, to the type
 * that callback needs before acting on it. Methods serving several uses switch on kind while the
 * rest ignore it, so a caller must pair each kind with a target of the matching type or the cast
 * throws ClassCastException. Both fields are final and set once, so an instance carries no state
 * that changes between calls. Two static reflection helpers read private fields and call private
 * no-argument methods of library classes for the branches that need them.
 */
package app.core;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.di.BluetoothStateReceiver;
import app.di.BluetoothStateReceiverRegistrar;
import app.di.BluetoothStateReceiverUnregistrar;
import app.di.DeviceType;
import app.di.BoltStateEvent;
import app.di.DeviceProxy;
import app.di.ClientOperationEvent;
import app.di.ClientOperationHistory;
import app.di.RadioStateMonitor;
import app.di.SingleEmitterOnSuccess;
import app.scanner.BarcodeDateAnalyzer;
import app.scanner.IdCardTextAnalyzer;
import com.miroro.inhome.onboarding.databinding.FragmentQrCodeBinding;
import ble.scan.Optional;
import peripheral.ReadBytesOperation;
import com.miroro.inhome.lock.databinding.FragmentLockBinding;
import views.ViewUtils;

import co.evmeto.sdk.ZalveRenDevice;

import com.appboy.Appboy;
import com.appboy.IAppboyEndpointProvider;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.jakewharton.rxrelay2.PublishRelay;
import com.uber.rxcentralble.BluetoothDetector;
import com.uber.rxcentralble.ConnectionManager;
import com.uber.rxcentralble.Peripheral;
import com.uber.rxcentralble.RxCentralLogger;
import com.miroro.inhome.core.models.common.BaseViewModelFragment;
import com.miroro.inhome.delivery.past_deliveries.OrderHistoryFragment;
import com.miroro.inhome.lock.LockFragment;
import com.miroro.inhome.onboarding.QrCodeFragment;
import com.miroro.inhome.scanner.model.DocumentData;
import com.miroro.inhome.scanner.model.DocumentReaderError;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.functions.Predicate;

import java.nio.ByteBuffer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import kotlin.text.Regex;


import us.zoom.contactscenter.fragment.CCChatFragment;
import us.zoom.contactscenter.photopicker.OnPhotoClickListener;
import us.zoom.contactscenter.photopicker.PhotoListFragment;

/**
 * Shared callback implementation; {@code kind} selects which body runs for callbacks used in several places.
 */
public final class DispatchHandler implements Predicate, SingleOnSubscribe, ObservableOnSubscribe,
        IAppboyEndpointProvider, com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection, com.google.android.exoplayer2.util.ListenerSet.Event,
        com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger, com.google.android.gms.tasks.OnCompleteListener, com.google.android.gms.tasks.Continuation, io.reactivex.functions.Predicate, SwipeRefreshLayout.OnRefreshListener, androidx.core.view.OnApplyWindowInsetsListener, com.google.android.gms.tasks.OnFailureListener, com.google.android.gms.tasks.OnSuccessListener,
        androidx.activity.result.ActivityResultCallback, OnPhotoClickListener, androidx.camera.core.impl.ImageReaderProxy.OnImageAvailableListener, io.reactivex.functions.Consumer, io.reactivex.functions.Function {
    /**
     * Each switching method reads this number on its own terms, so one value can pick different
     * bodies in different methods; for example 0 selects the adapter check in accept but the
     * scanner call in apply.
     */
    public final int kind;
    /**
     * Its required type depends on which method runs and on kind; a wrong pairing fails with
     * ClassCastException at the first cast, not at construction.
     */
    public final Object target;

    /**
     * Accepts any target and kind without checks, so mismatches show up only when a callback
     * fires.
     */
    public DispatchHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The argument must be a Disposable when kind is 0 and a Peripheral for every other kind, or
     * the cast throws.
     */
    @Override
    public void accept(Object o) {
        switch (this.kind) {
            case 0:
                {
                    com.uber.rxcentralble.core.CoreBluetoothDetector detector = (com.uber.rxcentralble.core.CoreBluetoothDetector) this.target;
                    io.reactivex.disposables.Disposable disposable = (io.reactivex.disposables.Disposable) o;
                    Objects.requireNonNull(detector);
                    // With no default adapter, no capability is published and no receiver is
                    // registered; a debug line is written only when debug logging is on.
                    if (BluetoothAdapter.getDefaultAdapter() != null) {
                        if (BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                            // The present state is published before the receiver is registered, so
                            // relay subscribers get a starting value even if the adapter never
                            // changes afterwards.
                            detector.capabilityRelay.accept(BluetoothDetector.Capability.ENABLED);
                        } else {
                            detector.capabilityRelay.accept(BluetoothDetector.Capability.DISABLED);
                        }
                        // From here the receiver handles adapter state broadcasts; this
                        // registration is repeated each time this branch runs.
                        detector.context.registerReceiver(detector.receiver,
                                new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED"));
                    } else if (RxCentralLogger.d()) {
                        RxCentralLogger.debug("startDetection - Default Bluetooth Adapter is null!");
                    }
                    return;
                }
            case 1:
                {
                    com.uber.rxcentralble.core.CoreConnectionManager manager = (com.uber.rxcentralble.core.CoreConnectionManager) this.target;
                    Peripheral peripheral = (Peripheral) o;
                    // Publishes CONNECTED on the manager's state relay to mark that a connection
                    // was established.
                    manager.connectionStateRelay.accept(ConnectionManager.State.CONNECTED);
                    return;
                }
            default:
                {
                    ReadBytesOperation operation = (ReadBytesOperation) this.target;
                    Peripheral peripheral = (Peripheral) o;
                    // The peripheral is wrapped in Optional so the subject's subscribers receive
                    // it as a present value.
                    operation.peripheralSubject.accept(new Optional<>(peripheral));
                    return;
                }
        }
    }

    /**
     * What is returned depends on kind: the result of the scanner's b for 0, and an Observable for
     * 1 and for every other kind.
     */
    @Override
    public Object apply(Object o) {
        switch (this.kind) {
            case 0:
                {
                    oh.h scanner = (oh.h) this.target;
                    Boolean enabled = (Boolean) o;
                    // The same target is cast to a second scanner type before b is called, so it
                    // must be an instance of both types.
                    return ((rh.k_2) scanner).b();
                }
            case 1:
                {
                    ByteBuffer buffer = (ByteBuffer) this.target;
                    Peripheral peripheral = (Peripheral) o;
                    // Emits the peripheral once per chunk of the buffer: remaining bytes divided
                    // by peripheral.b(), rounded up. With 45 bytes remaining and b() returning 20,
                    // ceil(2.25) gives 3 emissions; an empty buffer gives none. remaining() only
                    // reads, so the buffer's position is left as it was.
                    return io.reactivex.Observable.range(0, (int) Math.ceil((double) buffer.remaining() / peripheral.b()))
                            .map(index -> peripheral);
                }
            default:
                {
                    rh.k_2 scanner = (rh.k_2) this.target;
                    Integer integer = (Integer) o;
                    // This first stream, built from the relay and the integer, runs to completion
                    // before concat subscribes to the repeating part.
                    io.reactivex.Observable first = scanner.c(scanner.h, integer);
                    PublishRelay<ble.scan.ScanResultInfo> relay = scanner.h;
                    int intValue = integer;
                    // The timer ticks at once and then every d + e milliseconds (with d = 1000 and
                    // e = 500: at 0, 1500, 3000 ms). Each tick switches to a fresh inner stream
                    // and drops the previous one, and that result is switched again through a
                    // mapper given the relay and the integer.
                    return io.reactivex.Observable.concat(first,
                            io.reactivex.Observable.interval(0L, scanner.d + scanner.e, TimeUnit.MILLISECONDS).switchMap(new rh.h(scanner))
                            .switchMap(new rh.i_2(scanner, relay, intValue)));
                }
        }
    }

    @Override
    public void onImageAvailable(androidx.camera.core.impl.ImageReaderProxy imageReader) {
        switch (this.kind) {
            case 0:
                {
                    androidx.camera.core.MetadataImageReader reader = (androidx.camera.core.MetadataImageReader) this.target;
                    // Synchronizes on the reader's private lock object, obtained by reflection,
                    // and takes no images once the reader's closed flag is set; the flag comes
                    // back boxed, hence the Boolean cast.
                    synchronized (hiddenField("androidx.camera.core.MetadataImageReader", reader, "mLock")) {
                        if (!(Boolean) hiddenField("androidx.camera.core.MetadataImageReader", reader, "mClosed")) {
                            int count = 0;
                            androidx.camera.core.ImageProxy image;
                            // Drains available images until acquisition yields null or
                            // getMaxImages images have been taken, so one callback takes at most
                            // that many; with a maximum of 4 and 6 queued, 4 are taken.
                            do {
                                image = null;
                                try {
                                    image = imageReader.acquireNextImage();
                                } catch (IllegalStateException e) {
                                    String tag = "MetadataImageReader";
                                    if (androidx.camera.core.Logger.isDebugEnabled(tag)) {
                                        Log.d(tag, "Failed to acquire next image.", e);
                                    }
                                }
                                if (image != null) {
                                    count++;
                                    ((android.util.LongSparseArray) hiddenField("androidx.camera.core.MetadataImageReader", reader, "mPendingImages")).put(image.getImageInfo().getTimestamp(), image);
                                    hiddenCall("androidx.camera.core.MetadataImageReader", reader, "matchImages");
                                }
                            } while (image != null && count < imageReader.getMaxImages());
                        }
                    }
                    return;
                }
            default:
                {
                    androidx.camera.core.ProcessingImageReader processor = (androidx.camera.core.ProcessingImageReader) this.target;
                    // The processor handles the incoming image while holding the processor's own
                    // lock.
                    synchronized (processor.mLock) {
                        processor.imageIncoming(imageReader);
                    }
                    return;
                }
        }
    }

    /**
     * The proxy's logger field is read on every call, so each event goes to whatever logger it
     * holds at that moment.
     */
    @Override
    public void logEvent(String s, Bundle bundle) {
        ((com.google.firebase.crashlytics.AnalyticsDeferredProxy) this.target).analyticsEventLogger.logEvent(s, bundle);
    }

    /**
     * Scores a codec for the target format: 1 when the format is supported, 0 when it is not, and
     * -1 when the support query throws.
     */
    public int e(Object o) {
        com.google.android.exoplayer2.Format format = (com.google.android.exoplayer2.Format) this.target;
        com.google.android.exoplayer2.mediacodec.MediaCodecInfo codecInfo = (com.google.android.exoplayer2.mediacodec.MediaCodecInfo) o;
        int score = -1;
        try {
            score = codecInfo.isFormatSupported(format) ? 1 : 0;
        } catch (MediaCodecUtil.DecoderQueryException e) {
            // unsupported format keeps the score at -1
        }
        return score;
    }

    @Override
    public androidx.core.view.WindowInsetsCompat onApplyWindowInsets(View view, androidx.core.view.WindowInsetsCompat insets) {
        switch (this.kind) {
            case 18:
                {
                    // Each Intrinsics check throws when its value is null, using the given text as
                    // the name in the message.
                    BaseViewModelFragment fragment = (LockFragment) this.target;
                    int flag = LockFragment.PLACEHOLDER_FLAG;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(insets, "insets");
                    androidx.viewbinding.ViewBinding binding = fragment.getBinding();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
                    SwipeRefreshLayout refreshLayout = ((FragmentLockBinding) binding).refreshLayout;
                    int top = insets.getSystemWindowInsetTop();
                    Resources resources = view.getResources();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(resources, "view.resources");
                    // Puts the refresh spinner below the top system inset by the pixel value
                    // dpToPx returns for 6; with a 72 px inset and a result of 18, the offset is
                    // 90 px.
                    int offset = top + (int) CoilImageLoaders.dpToPx(resources, 6.0F);
                    // false keeps the spinner at normal size; it starts at 0 and comes to rest at
                    // the computed offset.
                    refreshLayout.setProgressViewOffset(false, 0, offset);
                    androidx.viewbinding.ViewBinding topBinding = fragment.getBinding();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(topBinding);
                    RelativeLayout topBarContainer = ((FragmentLockBinding) topBinding).topBarContainer;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(topBarContainer, "binding.topBarContainer");
                    ViewUtils.applyTopInset(topBarContainer, insets.getSystemWindowInsetTop());
                    // The same insets object is returned unchanged.
                    return insets;
                }
            default:
                {
                    BaseViewModelFragment fragment = (QrCodeFragment) this.target;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(insets, "insets");
                    androidx.viewbinding.ViewBinding binding = fragment.getBinding();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
                    View appbar = ((FragmentQrCodeBinding) binding).toolbar;
                    ConfigUtils.bindAppBar(appbar, "binding.appbar", insets, appbar);
                    return insets;
                }
        }
    }

    /**
     * Runs whether the task succeeded or failed; cancel(false) stops a pending run but does not
     * interrupt one already in progress.
     */
    @Override
    public void onComplete(com.google.android.gms.tasks.Task task) {
        ((ScheduledFuture) this.target).cancel(false);
    }

    /**
     * Throws NullPointerException when the target is null; otherwise returns the same fixed text
     * on every call.
     */
    public String h() {
        Objects.requireNonNull((no.nordicsemi.android.ble.SleepRequest) this.target);
        return "sleep(0)";
    }

    public void i(BluetoothDevice device) {
        // BleManager.enableBatteryLevelNotifications' before-callback: its handler's package-private
        // setBatteryLevelNotificationCallback (the battery callback made once), reached by reflection.
        hiddenCall("no.nordicsemi.android.ble.BleManagerHandler", hiddenField("no.nordicsemi.android.ble.BleManager", this.target, "requestHandler"), "setBatteryLevelNotificationCallback");
    }

    /**
     * For kind 10 the target is playback info, and its loading flag, read by reflection, goes to
     * both the older and the newer loading callbacks, so a listener overriding either one is told.
     * Any other kind passes the target list to onCues as it is.
     */
    @Override
    public void invoke(Object o) {
        switch (this.kind) {
            case 10:
                {
                    Object playbackInfo = this.target;
                    com.google.android.exoplayer2.Player.Listener listener = (com.google.android.exoplayer2.Player.Listener) o;
                    listener.onLoadingChanged((Boolean) hiddenField("com.google.android.exoplayer2.PlaybackInfo", playbackInfo, "isLoading"));
                    listener.onIsLoadingChanged((Boolean) hiddenField("com.google.android.exoplayer2.PlaybackInfo", playbackInfo, "isLoading"));
                    return;
                }
            default:
                {
                    List cues = (List) this.target;
                    ((com.google.android.exoplayer2.Player.Listener) o).onCues(cues);
                    return;
                }
        }
    }

    @Override
    public void onFailure(Exception e) {
        // Every failure of the scan task reaches the analyzer's callback as a scanner failure
        // carrying the exception, with null as the other argument.
        BarcodeDateAnalyzer analyzer = (BarcodeDateAnalyzer) this.target;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(analyzer, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(e, "it");
        analyzer.getCallback().onScanFailed(new DocumentReaderError.ScannerFailure(null, e));
    }

    /**
     * Counts the latch down once whatever the task's outcome, which releases a waiting thread when
     * the count reaches zero, and returns null as the continuation's result.
     */
    @Override
    public Object then(com.google.android.gms.tasks.Task task) {
        CountDownLatch latch = (CountDownLatch) this.target;
        ExecutorService executor = com.google.firebase.crashlytics.internal.common.Utils.TIMEOUT_EXECUTOR;
        latch.countDown();
        return null;
    }

    @Override
    public void onSuccess(Object o) {
        ((IdCardTextAnalyzer) this.target).onText((com.google.mlkit.vision.text.Text) o);
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        // Each subscription gets its own receiver, registered before anything is emitted.
        RadioStateMonitor monitor = (RadioStateMonitor) this.target;
        BluetoothStateReceiver receiver = new BluetoothStateReceiver(emitter);
        BluetoothStateReceiverRegistrar registrar = new BluetoothStateReceiverRegistrar(monitor);
        BluetoothStateReceiverUnregistrar unregistrar = new BluetoothStateReceiverUnregistrar(monitor.getApplication());
        registrar.invoke(receiver);
        // Disposing the subscription runs the unregistrar with this same receiver, so the
        // registration lasts exactly as long as the subscription.
        emitter.setDisposable(io.reactivex.rxjava3.disposables.Disposable.fromAction(new ActionRunner(unregistrar, receiver, 1)));
        // Emitted after registration, so subscribers begin with the adapter's present enabled
        // state.
        emitter.onNext(monitor.getBluetoothManager().getAdapter().isEnabled());
    }

    @Override
    public boolean test(Object o) {
        switch (this.kind) {
            case 0:
                // Kind 0 delegates to the target function and unboxes its result, which must be a
                // non-null Boolean.
                return (Boolean) ((kotlin.jvm.functions.Function1) this.target).invoke((OptionalValue) o);
            case 1:
                {
                    DeviceProxy proxy = (DeviceProxy) this.target;
                    BoltStateEvent event = (BoltStateEvent) o;
                    // Only device-operation events whose bolt state is neither EXTENDING nor
                    // RETRACTING can pass. Of those, one passes when it carries a sequence id, or
                    // when the latest recorded operation has none.
                    if (event.source == BoltStateEvent.BoltStateEventSource.DEVICE_OPERATION) {
                        ClientOperationEvent operation = event.operationEvent;
                        DeviceType boltState = operation.boltState;
                        if (boltState != DeviceType.EXTENDING && boltState != DeviceType.RETRACTING) {
                            if (operation.sequenceId != null) {
                                return true;
                            }
                            OptionalValue state = proxy.getStateRelay().getValue();
                            // Throws when the state relay holds no value yet.
                            kotlin.jvm.internal.Intrinsics.checkNotNull(state);
                            ClientOperationHistory history = (ClientOperationHistory) state.value;
                            Integer lastSequenceId = null;
                            List<ClientOperationEvent> operations;
                            if (history == null) {
                                operations = null;
                            } else {
                                operations = history.events;
                            }
                            if (operations != null) {
                                ClientOperationEvent last = kotlin.collections.CollectionsKt.lastOrNull(operations);
                                if (last != null) {
                                    lastSequenceId = last.sequenceId;
                                }
                            }
                            // A null history, a null or empty event list, or a last event without
                            // an id all leave this null and let the event pass. An event without
                            // an id, arriving when the last recorded event has id 7, is rejected.
                            if (lastSequenceId == null) {
                                return true;
                            }
                        }
                    }
                    return false;
                }
            case 3:
                {
                    CachedRepository handler = (CachedRepository) this.target;
                    Throwable e = (Throwable) o;
                    timber.log.Timber.tag(handler.key).e(e);
                    // Kind 3 logs the throwable under the handler's key and always passes it.
                    return true;
                }
            default:
                {
                    UUID uuid = (UUID) this.target;
                    // Matches only an argument equal to the target UUID; a null argument throws
                    // NullPointerException.
                    return ((UUID) o).equals(uuid);
                }
        }
    }

    @Override
    public void subscribe(SingleEmitter emitter) {
        switch (this.kind) {
            case 2:
                {
                    RelayController queue = (RelayController) this.target;
                    SingleEmitterOnSuccess callback = new SingleEmitterOnSuccess(emitter);
                    // The controller is started before the request is queued on its events relay,
                    // and the wrapped emitter is completed through the ResultCallback.
                    queue.start();
                    queue.events.accept(new RelayController.ResultCallback(callback));
                    return;
                }
            default:
                ((ZalveRenDevice) this.target).lock(result -> { emitter.onSuccess(result); return kotlin.Unit.INSTANCE; });
                return;
        }
    }

    @Override
    public void onActivityResult(Object o) {
        CCChatFragment.W((CCChatFragment) this.target, (String) o);
    }

    @Override
    public void onPhotoClick(View view, int i, boolean z) {
        PhotoListFragment.e((PhotoListFragment) this.target, view, i, z);
    }

    @Override
    public Object execute() {
        // Returns the result of the target's q.
        return ((x6.d_2) this.target).q();
    }

    @Override
    public Uri getApiEndpoint(Uri uri) {
        // The target string and the incoming URI are both passed on, and the endpoint comes from
        // that call.
        return Appboy.a((String) this.target, uri);
    }

    @Override
    public void onRefresh() {
        // Each pull-to-refresh gesture asks the fragment to reload its orders.
        OrderHistoryFragment.onRefreshOrders((OrderHistoryFragment) this.target);
    }

    /** A served library's private or package-private field, by its real name. */
    private static Object hiddenField(String className, Object owner, String name) {
        // Looks only at members declared on the named class itself, and the owner must be an
        // instance of it. Any reflective failure, such as a wrong name, is rethrown unchecked as
        // IllegalStateException, and primitive fields come back boxed.
        try {
            java.lang.reflect.Field field = Class.forName(className).getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A served library's private or package-private method without arguments, by its real name. */
    private static Object hiddenCall(String className, Object owner, String name) {
        // Returns the method's result, or null for a void method. An exception thrown inside the
        // method arrives wrapped as a reflective failure and is rethrown as IllegalStateException.
        try {
            java.lang.reflect.Method method = Class.forName(className).getDeclaredMethod(name);
            method.setAccessible(true);
            return method.invoke(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
