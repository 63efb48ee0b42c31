package app.camera3;

import app.core.DispatchHandler;

import androidx.camera.core.impl.utils.futures.AsyncFunction;
import androidx.camera.core.impl.utils.futures.Futures;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.Objects;

/**
 * An async function that, for a {@code true} input, registers a request with the session
 * and returns its future; otherwise it returns an immediate {@code null} future.
 */
public final class ConditionalFuture implements AsyncFunction {
    public final CapturePipeline.ZoomSession session;

    public ConditionalFuture(CapturePipeline.ZoomSession session) {
        this.session = session;
    }

    @Override
    public final ListenableFuture apply(Object input) {
        CapturePipeline.ZoomSession zoomSession = this.session;
        // Input must be a non-null Boolean. A null value throws on unboxing at the if, and another
        // type throws ClassCastException.
        Boolean isSupported = (Boolean) input;
        Objects.requireNonNull(zoomSession);

        ListenableFuture result;
        if (isSupported) {
            long timeout = zoomSession.timeout;
            DispatchHandler handler = new DispatchHandler(zoomSession, 5);
            CapturePipeline.ZoomRequest request = new CapturePipeline.ZoomRequest(timeout, handler);
            // The request's future is completed through this listener, so it stays pending until
            // the session's capture callbacks reach it.
            zoomSession.control.callback.listeners.add(request);
            result = request.future;
        } else {
            // A false input registers nothing and yields an already-completed null future.
            result = Futures.immediateFuture(null);
        }
        return result;
    }
}
