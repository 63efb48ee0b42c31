package app.core;

import app.di.NonStackTraceFilter;
import app.di.StackTraceFormatter;

import android.os.Looper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;

public final class MainThreadGuard {
    public static final Looper mainLooper;

    static {
        // The main looper is looked up once, at class load.
        mainLooper = Looper.getMainLooper();
        AndroidSchedulers.mainThread();
    }

    // Kotlin callers name no arguments: the current thread's stack trace is used.
    public static void checkMainThread() {
        checkMainThread(null, 1);
    }

    // Bit 0 of mask replaces the given trace with the current thread's stack trace.
    public static void checkMainThread(StackTraceElement[] stackTrace, int mask) {
        StackTraceElement[] elements = (mask & 1) != 0 ? Thread.currentThread().getStackTrace() : stackTrace;
        // Returns silently on the main thread. Elsewhere it throws IllegalStateException, and the
        // message lists the filtered stack frames one per line.
        if(MainThreadGuard.mainLooper.isCurrentThread()) {
            return;
        }
        throw new IllegalStateException(Intrinsics.stringPlus("Current thread is not Main Thread!\n", SequencesKt.joinToString(SequencesKt.drop(SequencesKt.filter(ArraysKt.asSequence(elements), NonStackTraceFilter.INSTANCE), 1), "\n", "", "", -1, "...", StackTraceFormatter.INSTANCE)).toString());
    }
}
