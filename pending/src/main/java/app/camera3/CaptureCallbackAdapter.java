package app.camera3;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import androidx.annotation.NonNull;
import androidx.camera.core.impl.CameraCaptureFailure;

import c0.q0_2;

import java.util.Objects;

/**
 * Forwards camera2 capture completions and failures to a c0.e_2 callback, which must be non-null.
 */
public final class CaptureCallbackAdapter extends CameraCaptureSession.CaptureCallback {
  @NonNull
  public final c0.e_2 cameraCaptureCallback;

  public CaptureCallbackAdapter(@NonNull c0.e_2 cameraCaptureCallback) {
    Objects.requireNonNull(cameraCaptureCallback, "cameraCaptureCallback is null");
    this.cameraCaptureCallback = cameraCaptureCallback;
  }

  @Override
  public void onCaptureCompleted(@NonNull CameraCaptureSession session,
      @NonNull CaptureRequest request, @NonNull TotalCaptureResult result) {
    super.onCaptureCompleted(session, request, result);
    Object tag = request.getTag();
    q0_2 tagBundle;
    // A request with no tag is reported with q0_2.b. A non-null tag must be a q0_2 or the cast
    // below throws.
    if (tag != null) {
      dc.b_2.w(tag instanceof q0_2, "The tagBundle object from the CaptureResult is not a "
          + "TagBundle object.");
      tagBundle = (q0_2) tag;
    } else {
      tagBundle = q0_2.b;
    }
    cameraCaptureCallback.b(new v.c_2(tagBundle, result));
  }

  @Override
  public void onCaptureFailed(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request,
      @NonNull CaptureFailure failure) {
    super.onCaptureFailed(session, request, failure);
    // Every failure is reported with reason ERROR. Details from the CaptureFailure are not passed
    // on.
    CameraCaptureFailure cameraUseCaseAdapterCaptureFailure =
        new CameraCaptureFailure(CameraCaptureFailure.Reason.ERROR);
    cameraCaptureCallback.c(cameraUseCaseAdapterCaptureFailure);
  }
}
