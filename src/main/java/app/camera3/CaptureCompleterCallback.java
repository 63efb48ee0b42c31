/*
 * Turns one camera capture's outcome into a future's result. Completion resolves the completer
 * with null. Failure completes it exceptionally with a CameraControlException wrapping the
 * failure. Cancellation cancels it through SettingsHelper with a closed-camera message.
 */
package app.camera3;

import androidx.camera.camera2.internal.Camera2CameraControlImpl;
import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.core.impl.CameraCaptureFailure;
import androidx.camera.core.impl.CameraCaptureResult;
import androidx.camera.core.impl.CameraControlInternal;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.core.SettingsHelper;

/**
 * Handles camera capture callbacks by completing the associated future.
 */
public class CaptureCompleterCallback extends CameraCaptureCallback {
    public final CallbackToFutureAdapter.Completer completer;

    public CaptureCompleterCallback(Camera2CameraControlImpl camera2, CallbackToFutureAdapter.Completer completer) {
        this.completer = completer;
    }

    @Override
    public void onCaptureCompleted(int captureConfigId, CameraCaptureResult result) {
        // A null completer makes all three callbacks do nothing, so the callback can be registered
        // without a waiting future.
        if (completer != null) {
            completer.set(null);
        }
    }

    @Override
    public void onCaptureFailed(int captureConfigId, CameraCaptureFailure failure) {
        if (completer != null) {
            // Wrapping the failure keeps the capture's failure details reachable through the
            // future's exception.
            completer.setException(new CameraControlInternal.CameraControlException(failure));
        }
    }

    @Override
    public void onCaptureCancelled(int captureConfigId) {
        if (completer != null) {
            SettingsHelper.cancelFuture("Camera is closed", completer);
        }
    }
}
