/*
 * Flattens a CameraX callback into camera2 callbacks. Combos recurse over their members, wrappers
 * contribute the camera2 callback they hold, and any other callback is wrapped in a new
 * CaptureCallbackAdapter.
 */
package app.camera3;

import android.hardware.camera2.CameraCaptureSession;

import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.core.impl.CameraCaptureCallbacks;

import java.util.List;
import java.util.Objects;

/**
 * Appends the camera2 callback form of a CameraCaptureCallback to the given list.
 */
public final class CaptureCallbackUtils {

  /**
   * Example: a combo of [wrapper(w), plain p] appends w, then an adapter around p, in that order;
   * nested combos flatten depth first. A null callback reaches the adapter constructor and throws.
   */
  public static void addToCallbackList(CameraCaptureCallback callback, List<CameraCaptureSession.CaptureCallback> cameraDeviceCallbacks) {
    if (callback instanceof CameraCaptureCallbacks.ComboCameraCaptureCallback) {
      CameraCaptureCallbacks.ComboCameraCaptureCallback cameraCaptureCallback = (CameraCaptureCallbacks.ComboCameraCaptureCallback) callback;
      Objects.requireNonNull(cameraCaptureCallback);
      // Each contained callback is added in turn.
      for (CameraCaptureCallback containedCallback : cameraCaptureCallback.getCallbacks()) {
        addToCallbackList(containedCallback, cameraDeviceCallbacks);
      }
    } else if (callback instanceof CaptureCallbackWrapper) {
      CaptureCallbackWrapper captureCallbackWrapper = (CaptureCallbackWrapper) callback;
      // The held object is appended unchanged, with no adapter between it and the session.
      cameraDeviceCallbacks.add(captureCallbackWrapper.captureCallback);
    } else {
      cameraDeviceCallbacks.add(new CaptureCallbackAdapter(callback));
    }
  }
}
