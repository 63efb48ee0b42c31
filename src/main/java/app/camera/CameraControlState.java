/*
 * Keeps the Camera2 capture-request options a camera control will apply and ties each batch to a
 * future completer. buildOptions reads the options under a lock and tags them with the current
 * completer's hash. setCompleter swaps completers; when the control is active it asks the
 * controller for a session update, and otherwise it leaves pending set so StateRunnable can act
 * once the control turns active. A replaced completer is cancelled, so only the newest one can
 * still finish.
 */
package app.camera;

import app.core.SettingsHelper;

import androidx.camera.camera2.impl.Camera2ImplConfig;
import androidx.camera.camera2.internal.Camera2CameraControlImpl;
import androidx.camera.camera2.internal.CaptureResultHandler;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.Executor;


public final class CameraControlState {
    public boolean active;
    public CallbackToFutureAdapter.Completer<Void> completer;
    public final Camera2CameraControlImpl controller;
    public final Executor executor;
    public final Object lock;
    public Camera2ImplConfig.Builder options;
    public boolean pending;
    public final Camera2CameraControlImpl.CaptureResultListener updateListener;

    public CameraControlState(Camera2CameraControlImpl captureResults, Executor executor) {
        this.active = false;
        this.pending = false;
        this.lock = new Object();
        this.options = new Camera2ImplConfig.Builder();
        this.updateListener = new CaptureResultHandler(this, 1);
        this.controller = captureResults;
        this.executor = executor;
    }

    public Camera2ImplConfig buildOptions() {
        synchronized (this.lock) {
            CallbackToFutureAdapter.Completer<Void> current = this.completer;
            if (current != null) {
                // The tag is the completer's hashCode at OPTIONAL priority; with no completer set,
                // the options are built without a tag.
                MutableOptionsBundle mutableConfig = (MutableOptionsBundle) this.options.getMutableConfig();
                Config.Option option = Camera2ImplConfig.CAPTURE_REQUEST_TAG_OPTION;
                Integer hash = current.hashCode();
                mutableConfig.insertOption(option, Config.OptionPriority.OPTIONAL, hash);
            }
            return this.options.build();
        }
    }

    public final void setCompleter(CallbackToFutureAdapter.Completer<Void> newCompleter) {
        // pending is raised first and cleared only once an update has been requested, so a control
        // that is inactive remembers that new options are waiting.
        this.pending = true;
        CallbackToFutureAdapter.Completer<Void> previous = this.completer;
        if (previous == null) {
            previous = null;
        }
        this.completer = newCompleter;
        if (this.active) {
            // The session update on the control's executor (CallbackRunnable's kind 0).
            this.controller.updateSessionConfig();
            this.pending = false;
        }
        // The old completer is cancelled only after the swap, so buildOptions can no longer tag
        // options with it.
        if (previous != null) {
            SettingsHelper.cancelFuture("Camera2CameraControl was updated with new options.", previous);
        }
    }
}
