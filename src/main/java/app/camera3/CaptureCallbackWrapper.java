/*
 * Carries a camera2 CaptureCallback inside a CameraX CameraCaptureCallback, so that
 * CaptureCallbackUtils can append the original object again instead of adapting it.
 */
package app.camera3;

import android.hardware.camera2.CameraCaptureSession;

import androidx.annotation.NonNull;

import java.util.Objects;

public final class CaptureCallbackWrapper extends androidx.camera.core.impl.CameraCaptureCallback {
  @NonNull
  public final CameraCaptureSession.CaptureCallback captureCallback;

  public CaptureCallbackWrapper(@NonNull CameraCaptureSession.CaptureCallback captureCallback) {
    Objects.requireNonNull(captureCallback, "captureCallback is null");
    this.captureCallback = captureCallback;
  }
}
