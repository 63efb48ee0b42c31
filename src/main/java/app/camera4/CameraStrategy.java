package app.camera4;

import android.content.Context;
import android.hardware.Camera;

import com.microblink.hardware.camera.CameraType;

import java.util.List;

/**
 * Chooses the Camera1 preview size: the camera's preferred size when it has one, else the
 * allowed size that scores lowest.
 */
public abstract class CameraStrategy {
    public final Camera camera;
    public final List<Camera.Size> supportedSizes;
    /** The most pixels a size may have; 0 allows any. */
    public final int maxCameraOutputSize;
    public final Context context;

    public CameraStrategy(Camera camera, int maxCameraOutputSize, Context context) {
        this.camera = camera;
        this.supportedSizes = camera == null ? null : camera.getParameters().getSupportedPreviewSizes();
        this.maxCameraOutputSize = maxCameraOutputSize;
        this.context = context;
    }

    public abstract double scoreSize(Camera.Size size, double targetRatio, long targetNumPix, CameraType cameraType);

    public abstract Camera.Size chooseSize(int realWidth, int realHeight, CameraType cameraType);

    public abstract void reset();

    public boolean isSizeAllowed(Camera.Size size, CameraType cameraType) {
        return maxCameraOutputSize <= 0 || (long) size.width * size.height <= maxCameraOutputSize;
    }

    /** The camera's preferred preview size for video, when it is an allowed one. */
    public Camera.Size findPresetSize(CameraType cameraType) {
        Camera.Size preferred = camera == null ? null : camera.getParameters().getPreferredPreviewSizeForVideo();
        return preferred != null && supportedSizes.contains(preferred) && isSizeAllowed(preferred, cameraType)
                ? preferred : null;
    }

    /** The size with the lowest score; null when every size scores infinite. */
    public Camera.Size findBestSize(List<Camera.Size> sizes, double targetRatio, long targetNumPix, CameraType cameraType) {
        Camera.Size best = null;
        double bestScore = Double.POSITIVE_INFINITY;
        for (Camera.Size size : sizes) {
            double score = scoreSize(size, targetRatio, targetNumPix, cameraType);
            if (score < bestScore) {
                bestScore = score;
                best = size;
            }
        }
        return best;
    }
}
