/*
 * Bridges three untyped references into five callback interfaces from Crashlytics, CameraX, Google
 * transport runtime and RxJava. Each callback method casts the same three fields to the types it
 * needs. Because of that, the instance must be built with arguments in the order expected by
 * whichever interface it is passed as. The callbacks do different jobs: completing a report task
 * after a short upload wait, resolving a future on the next capture result, persisting and
 * scheduling a transport event, streaming BLE scan results, and sending a command request to a
 * SwitchingController with a fresh auth token.
 */
package app.core;

import app.di.SingleSuccessForwarder;
import app.di.TokenResult;

import app.camera3.DeferredAction;

import android.os.Handler;
import android.os.Looper;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import no.nordicsemi.android.support.v18.scanner.ScanFilter;
import no.nordicsemi.android.support.v18.scanner.ScanSettings;

public final class AsyncCallbackAdapter implements SingleOnSubscribe, ObservableOnSubscribe, CallbackToFutureAdapter.Resolver,
        com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection, com.google.android.datatransport.TransportScheduleCallback {
    /**
     * The slots have no fixed type; a wrong argument order shows up only as a ClassCastException
     * when the matching callback runs.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public AsyncCallbackAdapter(Object obj, Object obj2, Object obj3) {
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public void onSchedule(Exception exc) {
        com.google.firebase.crashlytics.internal.send.ReportQueue task = (com.google.firebase.crashlytics.internal.send.ReportQueue) this.first;
        com.google.android.gms.tasks.TaskCompletionSource completion = (com.google.android.gms.tasks.TaskCompletionSource) this.second;
        com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId result = (com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId) this.third;
        // A null queue fails with NullPointerException before either the success or the failure
        // branch is taken.
        Objects.requireNonNull(task);
        // A null exception means scheduling succeeded. DeferredAction then runs on its own thread
        // with the latch, and the task is completed with the report after the wait. The wait's
        // outcome is not checked, so a latch that never counts down still completes the task after
        // about two seconds.
        if (exc == null) {
            CountDownLatch countDownLatch = new CountDownLatch(1);
            new Thread(new DeferredAction(task, countDownLatch, 10)).start();
            TimeUnit timeUnit = TimeUnit.SECONDS;
            ExecutorService executorService = com.google.firebase.crashlytics.internal.common.Utils.TIMEOUT_EXECUTOR;
            // Wait up to two seconds, ignoring interrupts but restoring the interrupt flag afterwards
            boolean interrupted = false;
            try {
                long nanos = timeUnit.toNanos(2L);
                long deadline = System.nanoTime() + nanos;
                // An interrupt recomputes the time left from the fixed deadline. For example, an
                // interrupt at 0.5 s leaves about 1.5 s, so repeated interrupts cannot extend the
                // total wait past two seconds.
                while (true) {
                    try {
                        countDownLatch.await(nanos, TimeUnit.NANOSECONDS);
                        break;
                    } catch (InterruptedException ignored) {
                        nanos = deadline - System.nanoTime();
                        interrupted = true;
                    }
                }
            } finally {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
            completion.trySetResult(result);
            return;
        }
        // trySetException and trySetResult only report false if the task is already complete, so a
        // second callback cannot throw here.
        completion.trySetException(exc);
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        Object view = this.first;
        androidx.camera.core.CameraInfo camera = (androidx.camera.core.CameraInfo) this.second;
        List list = (List) this.third;
        Objects.requireNonNull(view);
        // On the first completed capture, the callback resolves the future with null and then
        // unregisters itself from the camera's session callbacks.
        androidx.camera.core.impl.CameraCaptureCallback callback = new androidx.camera.core.impl.CameraCaptureCallback() {
            @Override
            public void onCaptureCompleted(int captureConfigId, androidx.camera.core.impl.CameraCaptureResult result) {
                completer.set(null);
                ((androidx.camera.core.impl.CameraInfoInternal) camera).removeSessionCaptureCallback(this);
            }
        };
        // The caller's list receives the same callback instance that is registered with the
        // camera.
        list.add(callback);
        ((androidx.camera.core.impl.CameraInfoInternal) camera).addSessionCaptureCallback(androidx.camera.core.impl.utils.executor.CameraXExecutors.directExecutor(), callback);
        // The returned string is the debug label the Resolver contract attaches to the future.
        return "waitForCaptureResult";
    }

    @Override
    public Object execute() {
        com.google.android.datatransport.runtime.scheduling.DefaultScheduler uploader = (com.google.android.datatransport.runtime.scheduling.DefaultScheduler) this.first;
        com.google.android.datatransport.runtime.TransportContext context = (com.google.android.datatransport.runtime.TransportContext) this.second;
        com.google.android.datatransport.runtime.EventInternal event = (com.google.android.datatransport.runtime.EventInternal) this.third;
        ((com.google.android.datatransport.runtime.scheduling.persistence.EventStore) privateField(uploader, "eventStore")).persist(context, event);
        ((com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler) privateField(uploader, "workScheduler")).schedule(context, 1);
        return null;
    }

    @Override
    public void subscribe(ObservableEmitter observableEmitter) {
        no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat scanner = (no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat) this.first;
        ScanFilter scanFilter = (ScanFilter) this.second;
        ScanSettings scanSettings = (ScanSettings) this.third;
        ScanResultEmitter scanResultEmitter = new ScanResultEmitter(observableEmitter);
        // A null filter becomes an empty filter list and null settings become default built
        // settings. The scan therefore always starts with non-null arguments.
        List list = scanFilter == null ? null : Collections.singletonList(scanFilter);
        Objects.requireNonNull(scanner);
        // Scan callbacks are delivered on the main looper's thread.
        Handler handler = new Handler(Looper.getMainLooper());
        if (list == null) {
            list = Collections.emptyList();
        }
        if (scanSettings == null) {
            scanSettings = new ScanSettings.Builder().build();
        }
        scanner.startScan(list, scanSettings, scanResultEmitter, handler);
        // Disposing the subscription runs DispatchAction in mode 2 with the scanner and the same
        // callback that started the scan.
        observableEmitter.setDisposable(io.reactivex.rxjava3.disposables.Disposable.fromAction(new DispatchAction(scanner, scanResultEmitter, 2)));
    }

    @Override
    public void subscribe(SingleEmitter singleEmitter) {
        CommandQueueHolder commandQueueHolder = (CommandQueueHolder) this.first;
        CommandQueueHolder.PendingCommand pendingCommand = (CommandQueueHolder.PendingCommand) this.second;
        TokenResult tokenResult = (TokenResult) this.third;
        SwitchingController switchingController = commandQueueHolder.api;
        String commandToken = pendingCommand.token;
        String authToken = tokenResult.token;
        // A null auth token throws here, before the controller is started or any request is
        // queued.
        kotlin.jvm.internal.Intrinsics.checkNotNull(authToken);
        SingleSuccessForwarder forwarder = new SingleSuccessForwarder(singleEmitter);
        // The controller is started before the request is pushed, so its request relay is consumed
        // by then. The forwarder completes the Single when a success comes back.
        switchingController.start();
        switchingController.requests.accept(new SwitchingController.RequestEvent(commandToken, authToken, forwarder));
    }

    /** A private field of DefaultScheduler (transport-runtime keeps its store and work scheduler private). */
    private static Object privateField(Object owner, String name) {
        try {
            // The field is always looked up on DefaultScheduler, whatever the owner's runtime
            // class. Any lookup or access failure is rethrown as IllegalStateException with the
            // cause kept.
            java.lang.reflect.Field field = com.google.android.datatransport.runtime.scheduling.DefaultScheduler.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
