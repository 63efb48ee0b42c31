package app.camera3;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.camera.CameraControlState;
import cameracore.RequestTag;

/**
 * Handles capture results by type
 */
public final class CaptureResultHandler implements CaptureResults.CaptureResultListener {

    public final int kind;
    public final Object target;

    public CaptureResultHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Both kinds always return false. Each completer is completed at most once, because its field
     * is cleared when it is used.
     */
    @Override
    public final boolean onCaptureResult(TotalCaptureResult result) {
        switch (kind) {
            case 0:
                FlashControl control = (FlashControl) target;
                if (control.completer != null) {
                    Integer mode = result.getRequest().get(CaptureRequest.FLASH_MODE);
                    // Mode 2 is CaptureRequest.FLASH_MODE_TORCH and counts as on; a null or any
                    // other mode counts as off. The completer fires only when this matches
                    // expectFlashOn.
                    if ((mode != null && mode == 2) == control.expectFlashOn) {
                        control.completer.a(null);
                        // Clearing the completer stops later results from completing it again.
                        control.completer = null;
                    }
                }
                return false;
            default:
                CameraControlState state = (CameraControlState) target;
                if (state.completer != null) {
                    Object tag = result.getRequest().getTag();
                    RequestTag requestTag = tag instanceof RequestTag ? (RequestTag) tag : null;
                    CallbackToFutureAdapter.a_2<Void> extractedCompleter;
                    if (requestTag != null) {
                        // The tag under "Camera2CameraControl" must equal the pending completer's
                        // hash code, so results from requests sent for an earlier completer are
                        // ignored.
                        Integer findKey = (Integer) requestTag.tags.get("Camera2CameraControl");
                        extractedCompleter = (findKey != null && findKey.equals(state.completer.hashCode()))
                                ? state.completer
                                : null;
                        // The field is cleared before the completer runs, so a new completer
                        // stored during completion is not wiped.
                        if (extractedCompleter != null) {
                            state.completer = null;
                        }
                    } else {
                        extractedCompleter = null;
                    }
                    if (extractedCompleter != null) {
                        extractedCompleter.a(null);
                    }
                }
                return false;
        }
    }

}
