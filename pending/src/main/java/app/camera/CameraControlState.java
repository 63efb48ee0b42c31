package app.camera;

import app.camera2.CaptureRequestOptions;
import app.core.SettingsHelper;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.Executor;

import app.camera3.CallbackRunnable;
import app.camera3.CaptureResultHandler;
import app.camera3.CaptureResults;

/**
 * Camera control options plus the completer of the latest update. It starts inactive with nothing
 * pending.
 */
public final class CameraControlState {
    public boolean active;
    public CallbackToFutureAdapter.Completer<Void> completer;
    public final CaptureResults controller;
    public final Executor executor;
    public final Object lock;
    public CaptureRequestOptions.CaptureRequestBuilder options;
    public boolean pending;
    public final CaptureResults.CaptureResultListener updateListener;

    public CameraControlState(CaptureResults captureResults, Executor executor) {
        this.active = false;
        this.pending = false;
        this.lock = new Object();
        this.options = new CaptureRequestOptions.CaptureRequestBuilder();
        this.updateListener = new CaptureResultHandler(this, 1);
        this.controller = captureResults;
        this.executor = executor;
    }

    /**
     * Under the lock, an outstanding completer's hashCode is added as the request tag at OPTIONAL
     * priority, so the built options carry a tag for the current update.
     */
    public CaptureRequestOptions buildOptions() {
        synchronized (this.lock) {
            CallbackToFutureAdapter.Completer<Void> current = this.completer;
            if (current != null) {
                MutableOptionsBundle mutableConfig = this.options.mutableConfig;
                Config.Option option = CaptureRequestOptions.REQUEST_TAG_OPTION;
                Integer hash = current.hashCode();
                mutableConfig.insertOption(option, Config.OptionPriority.OPTIONAL, hash);
            }
            return this.options.build();
        }
    }

    /**
     * pending is set first so that an inactive control still sends this update once it becomes
     * active. When already active, the update is sent now and pending is cleared.
     */
    public final void setCompleter(CallbackToFutureAdapter.Completer<Void> newCompleter) {
        this.pending = true;
        CallbackToFutureAdapter.Completer<Void> previous = this.completer;
        if (previous == null) {
            previous = null;
        }
        this.completer = newCompleter;
        if (this.active) {
            CaptureResults captureResults = this.controller;
            captureResults.executor.execute(new CallbackRunnable(captureResults, 0));
            this.pending = false;
        }
        // The replaced completer is cancelled only after the new one is installed.
        if (previous != null) {
            SettingsHelper.cancel("Camera2CameraControl was updated with new options.", previous);
        }
    }
}
