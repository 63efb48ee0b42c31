package app.camera3;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Build;

import java.util.concurrent.Executor;

import app.dispatch.ZoomRatioTarget;
import app.ui.tasks.CameraPropertyProvider;
import interop.CaptureOptions.CaptureRequestBuilder;
import snapshots.ZoomSnapshot;

/**
 * Picks a zoom implementation for the camera, starts the state at ratio 1.0 and publishes that
 * state.
 */
public final class ZoomController {

    public final CaptureResults camera;
    public final androidx.lifecycle.x_2<ZoomRatioTarget> zoomStateLiveData;

    public final ZoomState zoomState;
    public final ZoomImpl zoomImpl;

    public boolean hasPendingRequest = false;

    public CaptureResults.CaptureResultListener captureListener = new CaptureResults.CaptureResultListener() {
        @Override
        public boolean onCaptureResult(TotalCaptureResult captureResult) {
            ZoomController.this.zoomImpl.onCaptureResult(captureResult);
            return false;
        }
    };

    public ZoomController(CaptureResults camera, CameraPropertyProvider properties, Executor executor) {
        this.camera = camera;

        ZoomImpl zoomImpl;
        // The ratio-based control needs API 30 or later and a reported CONTROL_ZOOM_RATIO_RANGE;
        // otherwise ByteReader is used.
        if (Build.VERSION.SDK_INT >= 30 && properties.get(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE) != null) {
            zoomImpl = new ZoomRatioControl(properties);
        } else {
            zoomImpl = new ByteReader(properties);
        }
        this.zoomImpl = zoomImpl;
        ZoomState zoomState = new ZoomState(zoomImpl.getMaxZoom(), zoomImpl.getMinZoom());
        this.zoomState = zoomState;
        // setZoomRatio throws if 1.0 lies outside the implementation's [min, max], and
        // construction fails in that case.
        zoomState.setZoomRatio(1.0f);
        zoomStateLiveData = new androidx.lifecycle.x_2<>(ZoomSnapshot.of(zoomState));
        // Registered last, once zoomImpl is assigned, because every capture result is forwarded to
        // it.
        camera.addCaptureListener(captureListener);
    }

    public interface ZoomImpl {
        float getMaxZoom();

        float getMinZoom();

        void resetZoom();

        void setCaptureRequestOptions(CaptureRequestBuilder builder);

        void onCaptureResult(TotalCaptureResult captureResult);
    }
}
