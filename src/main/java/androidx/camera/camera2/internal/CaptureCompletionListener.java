/*
 * Completes a future once a capture result shows that the session has picked up the request
 * identified by a stored timestamp. As a capture-result listener it returns true on that match and
 * false on every other result, so it keeps being offered results until one matches.
 */
package androidx.camera.camera2.internal;

import android.hardware.camera2.TotalCaptureResult;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Signals a capture completion when the timestamp matches
 */
public final class CaptureCompletionListener implements
        Camera2CameraControlImpl.CaptureResultListener {

    /**
     * Passed to isSessionUpdated together with each result, and that method decides what counts as
     * a match.
     */
    public final long timestamp;
    public final CallbackToFutureAdapter.Completer<Void> completer;

    public CaptureCompletionListener(long timestamp, CallbackToFutureAdapter.Completer<Void> completer) {
        this.timestamp = timestamp;
        this.completer = completer;
    }

    @Override
    public final boolean onCaptureResult(TotalCaptureResult result) {
        long expectedTimestamp = timestamp;
        CallbackToFutureAdapter.Completer<Void> resultCompleter = this.completer;
        if (Camera2CameraControlImpl.isSessionUpdated(result, expectedTimestamp)) {
            resultCompleter.set(null);
            return true;
        }
        return false;
    }

}
