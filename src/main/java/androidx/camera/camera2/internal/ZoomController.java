/*
 * Sets up zoom for one camera control. It picks a ZoomImpl from the camera's characteristics and
 * seeds a ZoomState with that implementation's range at ratio 1.0. It then publishes an immutable
 * snapshot of that state through LiveData and registers a listener that passes every capture
 * result on to the chosen ZoomImpl.
 */
package androidx.camera.camera2.internal;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Build;

import java.util.concurrent.Executor;

import androidx.camera.camera2.impl.Camera2ImplConfig;
import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;
import androidx.camera.core.internal.ImmutableZoomState;
import androidx.lifecycle.MutableLiveData;

import app.camera3.ByteReader;
import app.camera3.ZoomRatioControl;
import app.camera3.ZoomState;

public final class ZoomController {

    public final Camera2CameraControlImpl camera;
    public final MutableLiveData<androidx.camera.core.ZoomState> zoomStateLiveData;

    public final ZoomState zoomState;
    public final ZoomImpl zoomImpl;

    public boolean hasPendingRequest = false;

    public Camera2CameraControlImpl.CaptureResultListener captureListener = new Camera2CameraControlImpl.CaptureResultListener() {
        @Override
        public boolean onCaptureResult(TotalCaptureResult captureResult) {
            ZoomController.this.zoomImpl.onCaptureResult(captureResult);
            // Always returns false, unlike CaptureCompletionListener, which returns true once its
            // matching result arrives.
            return false;
        }
    };

    public ZoomController(Camera2CameraControlImpl camera, CameraCharacteristicsCompat properties, Executor executor) {
        this.camera = camera;

        ZoomImpl zoomImpl;
        // The ratio-based implementation needs API 30 or later and a reported
        // CONTROL_ZOOM_RATIO_RANGE. Older devices, and devices without that key, get ByteReader
        // instead.
        if (Build.VERSION.SDK_INT >= 30 && properties.get(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE) != null) {
            zoomImpl = new ZoomRatioControl(properties);
        } else {
            zoomImpl = new ByteReader(properties);
        }
        this.zoomImpl = zoomImpl;
        ZoomState zoomState = new ZoomState(zoomImpl.getMaxZoom(), zoomImpl.getMinZoom());
        this.zoomState = zoomState;
        // The ratio 1.0 must lie inside the implementation's [min, max] range, or setZoomRatio
        // throws and construction fails.
        zoomState.setZoomRatio(1.0f);
        zoomStateLiveData = new MutableLiveData<>(ImmutableZoomState.create(zoomState));
        // captureListener is already assigned here because field initialisers run before the
        // constructor body, so the listener is registered as soon as construction returns.
        camera.addCaptureResultListener(captureListener);
    }

    /**
     * Abstraction over the two zoom back ends chosen in the constructor. Its range seeds
     * ZoomState, and it receives every capture result through captureListener.
     */
    public interface ZoomImpl {
        float getMaxZoom();

        float getMinZoom();

        void resetZoom();

        void setCaptureRequestOptions(Camera2ImplConfig.Builder builder);

        void onCaptureResult(TotalCaptureResult captureResult);
    }
}
