package app.ui.tasks;

import android.hardware.camera2.CameraDevice;

/**
 * The arguments of a camera session's close step (app.camera3.DeferredAction's kind 2), written
 * from that caller: no other file names it.
 */
public final class SessionTasks {
    /** The device whose capture session is closed. */
    public static final class CloseArgs {
        public CameraDevice device;
    }
}
