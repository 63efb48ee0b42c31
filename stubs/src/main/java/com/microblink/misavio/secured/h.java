// Stand-in for the ID-scanner SDK's Camera1 controller (SDK internal under its renamed name, not
// served by Maven Central). There is no camera device behind it: it holds the open camera, its
// orientation and the listener that asks for frames.
package com.microblink.misavio.secured;

import android.hardware.Camera;

import com.microblink.hardware.camera.CameraType;

public class h {
    /** Asks the camera for frames while it runs. */
    public interface FrameRequests {
        boolean isRunning();

        void cancel();

        void onFrameRequested();
    }

    /** The open camera, null once released. */
    public Camera a;
    /** Set once the camera is released. */
    public boolean m;
    public FrameRequests n;
    public CameraType q = CameraType.CAMERA_DEFAULT;
    /** The display orientation the preview was last set to. */
    public int r;
    /** The display's rotation in degrees. */
    public int w;
}
