package app.core;

import app.core.SessionController;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.android.exoplayer2.PlaybackException;

import io.reactivex.rxjava3.functions.BiPredicate;

/**
 * One object serves three callbacks; each casts first and second differently, so they must match
 * the interface in use.
 */
public final class EventDispatcher implements BiPredicate, CallbackToFutureAdapter.Resolver, w8.o_2.a_2 {
    // Selects which listener event invoke() forwards
    public final int kind;
    public final Object first;
    public final Object second;

    public EventDispatcher(Object first, Object second, final int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object attachCompleter(final CallbackToFutureAdapter.Completer completer) {
        final v.a0_2.c_2 pipeline = (v.a0_2.c_2) this.first;
        final androidx.camera.core.impl.e_2.a_2 builder = (androidx.camera.core.impl.e_2.a_2) this.second;
        int k = v.a0_2.c_2.k;
        builder.b(new v.e0_2(pipeline, completer));
        // The returned string only labels the future for debugging.
        return "submitStillCapture";
    }

    @Override
    public void invoke(final Object o) {
        // Kinds 2 to 5 forward a single event; any other kind runs the default branch.
        switch (this.kind) {
            case 2:
                ((c7.b_2) o).H((c7.b_2.a_2) this.first, (com.google.android.exoplayer2.i_2) this.second);
                break;
            case 3:
                ((c7.b_2) o).d0((c7.b_2.a_2) this.first, (PlaybackException) this.second);
                break;
            case 4:
                ((c7.b_2) o).m((c7.b_2.a_2) this.first, (Exception) this.second);
                break;
            case 5:
                ((c7.b_2) o).a0((c7.b_2.a_2) this.first, (j8.c_2) this.second);
                break;
            default: {
                final x8.p_2 size = (x8.p_2) this.second;
                final c7.b_2 listener = (c7.b_2) o;
                listener.r0((c7.b_2.a_2) this.first, size);
                listener.i0((c7.b_2.a_2) this.first, size.a, size.b, size.c, size.d);
                break;
            }
        }
    }

    @Override
    public boolean test(final Object o, final Object thrown) {
        final Endpoint endpoint = (Endpoint) this.first;
        final SessionController sessionController = (SessionController) this.second;
        final int attempt = (Integer) o;
        final Throwable exception = (Throwable) thrown;
        // Retries while attempt <= maxRetries; with maxRetries 2, attempts 1 and 2 retry and
        // attempt 3 gives up.
        final boolean shouldRetry = attempt <= endpoint.maxRetries;
        if (shouldRetry) {
            // Logged only when retrying, e.g. "[name] message. Retry #2."
            timber.log.Timber.tag("deviceComms").w(StringBuilders.appendAndBuild(CmdChannelImpl.newBuilder('[').append(sessionController.device.name).append("] ").append((Object) exception.getMessage()).append(". Retry #"), attempt, '.'));
        }
        return shouldRetry;
    }
}
