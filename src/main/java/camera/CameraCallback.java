/*
 * Camera lifecycle callbacks for start, stop and errors, extending CameraListener.
 */
package camera;

import callbacks.CameraListener;

public interface CameraCallback extends CameraListener {
    void onCameraStarted();

    void onCameraStopped();

    void onError(Throwable throwable);
}
