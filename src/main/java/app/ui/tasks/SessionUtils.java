package app.ui.tasks;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;

/** Camera session steps (app.camera3.DeferredAction's kind 2), written from that caller. */
public final class SessionUtils {
    private SessionUtils() {
    }

    /** Closes the device's capture session; the device itself stays open. */
    public static void closeSession(CameraDevice device, CameraCaptureSession session) {
        session.close();
    }
}
