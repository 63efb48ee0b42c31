/*
 * Runnable that carries a target and a flag into one of two actions chosen by kind. Kind 0
 * switches a CameraControlState between active and inactive, and acts only when the state really
 * changes.
 */
package app.camera;

import androidx.camera.core.CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.appboy.Appboy;


public final class StateRunnable implements Runnable {
    // Selects which of the captured bodies run() executes
    public final int kind;
    public final boolean enabled;
    public final Object target;

    public StateRunnable(Object target, boolean enabled, int kind) {
        this.kind = kind;
        this.target = target;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CameraControlState cameraControlState = (CameraControlState) this.target;
                boolean enable = this.enabled;
                // Calling again with the same flag does nothing, so each transition flushes
                // pending options or fails the completer only once.
                if (cameraControlState.active != enable) {
                    cameraControlState.active = enable;
                    if (enable) {
                        // Turning active applies options that were set while inactive;
                        // setCompleter leaves pending true whenever it could not request the
                        // update itself.
                        if (cameraControlState.pending) {
                            // The session update on the control's executor (CallbackRunnable's
                            // kind 0).
                            cameraControlState.controller.updateSessionConfig();
                            cameraControlState.pending = false;
                        }
                    } else {
                        // Turning inactive fails the waiting future with
                        // OperationCanceledException and clears it, so a later setCompleter finds
                        // no previous completer to cancel.
                        CallbackToFutureAdapter.Completer<Void> completer = cameraControlState.completer;
                        if (completer != null) {
                            completer.setException(new CameraControl.OperationCanceledException("The camera control has became inactive."));
                            cameraControlState.completer = null;
                        }
                    }
                }
                return;
            default:
                // Any other kind passes the target and flag straight to Appboy.v.
                Appboy.v((Appboy) this.target, this.enabled);
                return;
        }
    }
}
