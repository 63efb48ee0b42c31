package app.camera3;

import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import androidx.camera.camera2.impl.Camera2ImplConfig;
import androidx.camera.camera2.internal.ZoomController;
import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;

/**
 * Zoom for cameras without {@link CaptureRequest#CONTROL_ZOOM_RATIO}: the ratio is applied as a
 * centred {@link CaptureRequest#SCALER_CROP_REGION} of the sensor's active array.
 */
public final class ByteReader implements ZoomController.ZoomImpl {

    public final CameraCharacteristicsCompat cameraProperties;
    public float zoomRatio = 1.0F;

    public ByteReader(CameraCharacteristicsCompat cameraProperties) {
        this.cameraProperties = cameraProperties;
    }

    @Override
    public float getMaxZoom() {
        Float maxDigitalZoom = cameraProperties.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        return maxDigitalZoom == null || maxDigitalZoom < 1.0F ? 1.0F : maxDigitalZoom;
    }

    @Override
    public float getMinZoom() {
        return 1.0F;
    }

    @Override
    public void resetZoom() {
        zoomRatio = 1.0F;
    }

    @Override
    public void setCaptureRequestOptions(Camera2ImplConfig.Builder captureRequestBuilder) {
        Rect sensorRect = cameraProperties.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        if (sensorRect == null) {
            return;
        }
        int width = (int) (sensorRect.width() / zoomRatio);
        int height = (int) (sensorRect.height() / zoomRatio);
        int left = (sensorRect.width() - width) / 2;
        int top = (sensorRect.height() - height) / 2;
        captureRequestBuilder.setCaptureRequestOption(CaptureRequest.SCALER_CROP_REGION,
                new Rect(left, top, left + width, top + height));
    }

    @Override
    public void onCaptureResult(TotalCaptureResult captureResult) {
        // The crop region is applied through each request; nothing is read back from results.
    }
}
