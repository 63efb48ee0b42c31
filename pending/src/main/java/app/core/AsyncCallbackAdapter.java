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

/**
 * One adapter serves several callback interfaces; the invoked callback decides how the three
 * fields are cast, so they must be built for that callback.
 */
public final class AsyncCallbackAdapter implements SingleOnSubscribe, ObservableOnSubscribe, CallbackToFutureAdapter.b_2,
        y6.a_2.a_3, n6.g_2 {
    public final Object first;
    public final Object second;
    public final Object third;

    public AsyncCallbackAdapter(Object obj, Object obj2, Object obj3) {
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    /**
     * A null exception means success: the task runs on a new thread, and the result is passed on
     * once the latch fires or two seconds pass, whichever comes first.
     */
    @Override
    public void a(Exception exc) {
        wc.b_2 task = (wc.b_2) this.first;
        ka.h completion = (ka.h) this.second;
        qc.u_2 result = (qc.u_2) this.third;
        Objects.requireNonNull(task);
        if (exc == null) {
            CountDownLatch countDownLatch = new CountDownLatch(1);
            new Thread(new DeferredAction(task, countDownLatch, 10)).start();
            TimeUnit timeUnit = TimeUnit.SECONDS;
            ExecutorService executorService = qc.d0_2.a;
            // Wait up to two seconds, ignoring interrupts but restoring the interrupt flag afterwards
            boolean interrupted = false;
            try {
                long nanos = timeUnit.toNanos(2L);
                long deadline = System.nanoTime() + nanos;
                while (true) {
                    try {
                        countDownLatch.await(nanos, TimeUnit.NANOSECONDS);
                        break;
                    } catch (InterruptedException ignored) {
                        // Recomputing the remaining time keeps interrupts from extending the total
                        // wait; an interrupt at 0.5 s leaves about 1.5 s, and a non-positive
                        // remainder returns at once.
                        nanos = deadline - System.nanoTime();
                        interrupted = true;
                    }
                }
            } finally {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
            completion.a.u(result);
            return;
        }
        completion.a(exc);
    }

    @Override
    public Object c(CallbackToFutureAdapter.a_2 completer) {
        androidx.camera.view.a_2 view = (androidx.camera.view.a_2) this.first;
        b0.j_2 camera = (b0.j_2) this.second;
        List list = (List) this.third;
        Objects.requireNonNull(view);
        k0.e_2 callback = new k0.e_2(view, completer, camera);
        // The callback is recorded in the list before it is attached to the camera; the returned
        // string only labels the future for debugging.
        list.add(callback);
        ((c0.n_2) camera).b(ApiErrors.directExecutor(), callback);
        return "waitForCaptureResult";
    }

    @Override
    public Object d() {
        v6.b_2 uploader = (v6.b_2) this.first;
        q6.q_2 context = (q6.q_2) this.second;
        q6.m_2 event = (q6.m_2) this.third;
        uploader.d.X0(context, event);
        uploader.a.a(context, 1);
        return null;
    }

    @Override
    public void subscribe(ObservableEmitter observableEmitter) {
        no.nordicsemi.android.support.v18.scanner.a_2 scanner = (no.nordicsemi.android.support.v18.scanner.a_2) this.first;
        ScanFilter scanFilter = (ScanFilter) this.second;
        ScanSettings scanSettings = (ScanSettings) this.third;
        ScanResultEmitter scanResultEmitter = new ScanResultEmitter(observableEmitter);
        // A null filter scans with an empty filter list; null settings fall back to the defaults
        // built below.
        List list = scanFilter == null ? null : MiscUtils.singletonListOf(scanFilter);
        Objects.requireNonNull(scanner);
        // The scanner is given a handler on the main looper.
        Handler handler = new Handler(Looper.getMainLooper());
        if (list == null) {
            list = Collections.emptyList();
        }
        if (scanSettings == null) {
            scanSettings = new ScanSettings(0, 1, 0L, 1, 3, true, 255, true, true, true, 10000L, 10000L, 500L, 4500L, null);
        }
        scanner.b(list, scanSettings, scanResultEmitter, handler);
        // Disposing the emitter runs DispatchAction with the scanner and its callback.
        observableEmitter.setDisposable(io.reactivex.rxjava3.disposables.b_2.c(new DispatchAction(scanner, scanResultEmitter, 2)));
    }

    @Override
    public void subscribe(SingleEmitter singleEmitter) {
        CommandQueueHolder commandQueueHolder = (CommandQueueHolder) this.first;
        CommandQueueHolder.PendingCommand pendingCommand = (CommandQueueHolder.PendingCommand) this.second;
        TokenResult tokenResult = (TokenResult) this.third;
        SwitchingController switchingController = commandQueueHolder.api;
        String commandToken = pendingCommand.token;
        String authToken = tokenResult.token;
        kotlin.jvm.internal.Intrinsics.checkNotNull(authToken);
        SingleSuccessForwarder forwarder = new SingleSuccessForwarder(singleEmitter);
        // The controller is started before the request is queued; a successful result reaches the
        // emitter through the forwarder.
        switchingController.start();
        switchingController.requests.accept(new SwitchingController.Request(commandToken, authToken, forwarder));
    }
}
