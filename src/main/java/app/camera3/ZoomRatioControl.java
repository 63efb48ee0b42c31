package app.camera3;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.util.Range;

import androidx.camera.camera2.impl.Camera2ImplConfig;
import androidx.camera.camera2.internal.ZoomController;
import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;

/**
 * Handles zoom control behavior for Camera2 interop by using the
 * {@link CaptureRequest#CONTROL_ZOOM_RATIO} capture request key.
 */
public final class ZoomRatioControl implements ZoomController.ZoomImpl {

    /**
     * Read once at construction. getMinZoom and getMaxZoom dereference it, so it must be non-null.
     */
    public final Range<Float> zoomRatioRange;
    /**
     * 1.0 means no zoom. The value is not clamped to zoomRatioRange here.
     */
    public float zoomRatio;

    /**
     * Creates a new zoom control based on camera characteristics.
     */
    public ZoomRatioControl(CameraCharacteristicsCompat cameraProperties) {
        zoomRatio = 1.0F;
        zoomRatioRange = cameraProperties.get(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE);
    }

    @Override
    public float getMinZoom() {
        return zoomRatioRange.getLower().floatValue();
    }

    @Override
    public void setCaptureRequestOptions(Camera2ImplConfig.Builder captureRequestBuilder) {
        // Written into every request this control configures, so the current ratio applies to each
        // later capture.
        captureRequestBuilder.setCaptureRequestOption(CaptureRequest.CONTROL_ZOOM_RATIO, zoomRatio);
    }

    @Override
    public void resetZoom() {
        zoomRatio = 1.0F;
    }

    @Override
    public float getMaxZoom() {
        return zoomRatioRange.getUpper().floatValue();
    }

    /**
     * The ratio is applied directly through the request key, so nothing needs to be read back from
     * results.
     */
    @Override
    public void onCaptureResult(TotalCaptureResult totalCaptureResult) {
        // No-op for zoom ratio control
    }
}
