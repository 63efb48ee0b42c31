/*
 * Passes each camera device state event on to a list of callbacks, in the order that list was
 * given. NoOpStateCallback instances are filtered out once, at construction, so they are never
 * called.
 */
package app.camera3;

import android.hardware.camera2.CameraDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * Forwards device state events to every callback that is not a no-op one
 */
public final class CompositeStateCallback extends CameraDevice.StateCallback {

    /**
     * Filled only in the constructor by copying from the passed list, so later changes to that
     * list are not seen here.
     */
    public final List<CameraDevice.StateCallback> callbacks = new ArrayList<>();

    public CompositeStateCallback(List<CameraDevice.StateCallback> callbacks) {
        for (CameraDevice.StateCallback callback : callbacks) {
            if (!(callback instanceof NoOpStateCallback)) {
                this.callbacks.add(callback);
            }
        }
    }

    @Override
    public void onClosed(CameraDevice camera) {
        // Each event method loops the same way, so a callback that throws stops delivery to the
        // callbacks after it.
        for (CameraDevice.StateCallback callback : callbacks) {
            callback.onClosed(camera);
        }
    }

    @Override
    public void onDisconnected(CameraDevice camera) {
        for (CameraDevice.StateCallback callback : callbacks) {
            callback.onDisconnected(camera);
        }
    }

    @Override
    public void onError(CameraDevice camera, int error) {
        for (CameraDevice.StateCallback callback : callbacks) {
            callback.onError(camera, error);
        }
    }

    @Override
    public void onOpened(CameraDevice camera) {
        for (CameraDevice.StateCallback callback : callbacks) {
            callback.onOpened(camera);
        }
    }

}
