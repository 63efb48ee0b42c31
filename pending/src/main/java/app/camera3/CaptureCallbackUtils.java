package app.camera3;

import android.hardware.camera2.CameraCaptureSession;

import java.util.List;
import java.util.Objects;

/**
 * Appends the camera2 callback form of a c0.e_2 to the given list.
 */
public final class CaptureCallbackUtils {

  public static void addToCallbackList(c0.e_2 callback, List<CameraCaptureSession.CaptureCallback> cameraDeviceCallbacks) {
    if (callback instanceof c0.f_2) {
      c0.f_2 cameraCaptureCallback = (c0.f_2) callback;
      Objects.requireNonNull(cameraCaptureCallback);
      // This callback type is not supported here and always fails.
      throw null;
    } else if (callback instanceof CaptureCallbackWrapper) {
      CaptureCallbackWrapper captureCallbackWrapper = (CaptureCallbackWrapper) callback;
      cameraDeviceCallbacks.add(captureCallbackWrapper.captureCallback);
    } else {
      // Every other kind is adapted, and the adapter rejects null.
      cameraDeviceCallbacks.add(new CaptureCallbackAdapter(callback));
    }
  }
}
