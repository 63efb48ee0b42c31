/*
 * Reacts to capture results in one of two ways, chosen by kind. Kind 0 treats the target as a
 * TorchControl and finishes its pending torch-enable future once a request's flash mode agrees
 * with the wanted torch state. Any other kind treats the target as a CameraControlState and
 * finishes its pending completer once a request arrives tagged with that completer's hash code.
 * Both paths clear the completer they finish so it is signalled only once, and both always return
 * false.
 */
package androidx.camera.camera2.internal;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import androidx.camera.core.impl.TagBundle;

import app.camera.CameraControlState;

/**
 * Handles capture results by type
 */
public final class CaptureResultHandler implements Camera2CameraControlImpl.CaptureResultListener {

    /**
     * 0 selects the torch path and every other value selects the tagged-completer path, so the
     * target must be of the matching type or the cast throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public CaptureResultHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onCaptureResult(TotalCaptureResult result) {
        switch (kind) {
            case 0:
                TorchControl control = (TorchControl) target;
                if (control.mEnableTorchCompleter != null) {
                    Integer mode = result.getRequest().get(CaptureRequest.FLASH_MODE);
                    // A request without FLASH_MODE counts as mode not 2. For example, with the
                    // torch wanted off, a request lacking the key matches and completes the
                    // future, while mode 2 matches only when the torch is wanted on.
                    if ((mode != null && mode == 2) == control.mTargetTorchEnabled) {
                        control.mEnableTorchCompleter.set(null);
                        // Cleared so that later results cannot set the same future again.
                        control.mEnableTorchCompleter = null;
                    }
                }
                return false;
            default:
                CameraControlState state = (CameraControlState) target;
                if (state.completer != null) {
                    Object tag = result.getRequest().getTag();
                    TagBundle requestTag = tag instanceof TagBundle ? (TagBundle) tag : null;
                    CallbackToFutureAdapter.Completer<Void> extractedCompleter;
                    if (requestTag != null) {
                        // The tag under this key has to equal the pending completer's hash code. A
                        // request without a TagBundle, without this key, or carrying another
                        // completer's code leaves the state untouched.
                        Integer findKey = (Integer) requestTag.getTag("Camera2CameraControl");
                        extractedCompleter = (findKey != null && findKey.equals(state.completer.hashCode()))
                                ? state.completer
                                : null;
                        if (extractedCompleter != null) {
                            // The field is cleared before set is called, so the state no longer
                            // holds the completer while it is being finished.
                            state.completer = null;
                        }
                    } else {
                        extractedCompleter = null;
                    }
                    if (extractedCompleter != null) {
                        extractedCompleter.set(null);
                    }
                }
                return false;
        }
    }

}
