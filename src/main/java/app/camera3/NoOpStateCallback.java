/*
 * Ignores all four device state events. CompositeStateCallback recognises instances of this class
 * and leaves them out of its forwarding list.
 */
package app.camera3;

import android.hardware.camera2.CameraDevice;

/**
 * No-op camera device callback
 */
public final class NoOpStateCallback extends CameraDevice.StateCallback {

    @Override
    public void onClosed(CameraDevice cameraDevice) {
    }

    @Override
    public void onDisconnected(CameraDevice cameraDevice) {
    }

    @Override
    public void onError(CameraDevice cameraDevice, int i) {
    }

    @Override
    public void onOpened(CameraDevice cameraDevice) {
    }

}
