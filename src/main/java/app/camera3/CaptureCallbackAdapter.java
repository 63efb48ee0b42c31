/*
 * Adapts a CameraX CameraCaptureCallback to camera2's CaptureCallback. Completed captures are
 * wrapped with the request's tag bundle in a Camera2CameraCaptureResult, and failures become a
 * CameraCaptureFailure with reason ERROR. Both are reported under CaptureConfig.DEFAULT_ID,
 * whichever request they came from.
 */
package app.camera3;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import androidx.annotation.NonNull;
import androidx.camera.camera2.internal.Camera2CameraCaptureResult;
import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.core.impl.CameraCaptureFailure;
import androidx.camera.core.impl.CaptureConfig;
import androidx.camera.core.impl.TagBundle;
import androidx.core.util.Preconditions;

import java.util.Objects;

/**
 * Forwards camera2 capture completions and failures to a CameraCaptureCallback, which must be
 * non-null.
 */
public final class CaptureCallbackAdapter extends CameraCaptureSession.CaptureCallback {
  /**
   * Receives every completion and failure this adapter forwards.
   */
  @NonNull
  public final CameraCaptureCallback cameraCaptureCallback;

  public CaptureCallbackAdapter(@NonNull CameraCaptureCallback cameraCaptureCallback) {
    // A null callback throws NullPointerException here, at construction, rather than on the first
    // capture event.
    Objects.requireNonNull(cameraCaptureCallback, "cameraCaptureCallback is null");
    this.cameraCaptureCallback = cameraCaptureCallback;
  }

  @Override
  public void onCaptureCompleted(@NonNull CameraCaptureSession session,
      @NonNull CaptureRequest request, @NonNull TotalCaptureResult result) {
    super.onCaptureCompleted(session, request, result);
    Object tag = request.getTag();
    TagBundle tagBundle;
    // A request with no tag is reported with the empty bundle. A non-null tag must be a TagBundle
    // or the cast below throws.
    if (tag != null) {
      Preconditions.checkArgument(tag instanceof TagBundle, "The tagBundle object from the CaptureResult is not a "
          + "TagBundle object.");
      tagBundle = (TagBundle) tag;
    } else {
      tagBundle = TagBundle.emptyBundle();
    }
    // The id is always DEFAULT_ID, so the receiver cannot tell requests apart by id.
    cameraCaptureCallback.onCaptureCompleted(CaptureConfig.DEFAULT_ID, new Camera2CameraCaptureResult(tagBundle, result));
  }

  @Override
  public void onCaptureFailed(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request,
      @NonNull CaptureFailure failure) {
    super.onCaptureFailed(session, request, failure);
    // The camera2 failure details are not passed on; every failure is reported as ERROR.
    CameraCaptureFailure cameraUseCaseAdapterCaptureFailure =
        new CameraCaptureFailure(CameraCaptureFailure.Reason.ERROR);
    cameraCaptureCallback.onCaptureFailed(CaptureConfig.DEFAULT_ID, cameraUseCaseAdapterCaptureFailure);
  }
}
