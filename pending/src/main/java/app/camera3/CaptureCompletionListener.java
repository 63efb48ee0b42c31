package app.camera3;

import android.hardware.camera2.TotalCaptureResult;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Signals a capture completion when the timestamp matches
 */
public final class CaptureCompletionListener implements
        CaptureResults.CaptureResultListener {

    public final long timestamp;
    public final CallbackToFutureAdapter.a_2 completer;

    public CaptureCompletionListener(long timestamp, CallbackToFutureAdapter.a_2 completer) {
        this.timestamp = timestamp;
        this.completer = completer;
    }

    /**
     * Returns true only for the result whose timestamp matches, and completes with null then; any
     * other result returns false and leaves the completer pending.
     */
    @Override
    public final boolean onCaptureResult(TotalCaptureResult result) {
        long expectedTimestamp = timestamp;
        CallbackToFutureAdapter.a_2 resultCompleter = this.completer;
        if (CaptureResults.matchesTimestamp(result, expectedTimestamp)) {
            resultCompleter.a(null);
            return true;
        }
        return false;
    }

}
