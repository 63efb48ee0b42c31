/*
 * Chooses a camera output size: a preset size wins when findPresetSize returns one, otherwise the
 * candidates are scored by how far their pixel count is from 1920×1080. Disallowed sizes get an
 * infinite score so they lose to any allowed size.
 */
package app.camera4;

import android.content.Context;
import android.hardware.Camera;

import com.microblink.hardware.camera.CameraType;

public class HqCameraStrategy extends CameraStrategy {
    @Override
    public double scoreSize(Camera.Size size, double targetRatio, long targetNumPix, CameraType cameraType) {
        if (!isSizeAllowed(size, cameraType)) {
            return Double.POSITIVE_INFINITY;
        }
        // The score is the relative pixel-count error times 1200: 1920×1080 scores 0, and 1280×720
        // gives 921600/2073600 ≈ 0.444, so |0.444 - 1| × 1200 ≈ 667.
        return Math.abs((((double) size.width) * ((double) size.height)) / ((double) targetNumPix)-1) * 1200;
    }
    
    @Override
    public Camera.Size chooseSize(int realWidth, int realHeight, CameraType cameraType) {
        if (supportedSizes == null) {
            return null;
        }
        // A preset size returns before any scoring.
        Camera.Size optimalSize = findPresetSize(cameraType);
        if (optimalSize != null) {
            return optimalSize;
        }
        int width = realWidth;
        int height = realHeight;
        // When displayRotation is 1, width and height are swapped, so the target ratio follows the
        // rotated display.
        if (CameraOrientation.displayRotation == 1) {
            width = realHeight;
            height = realWidth;
        }
        double targetRatio = ((double) width) / ((double) height);
        long targetNumPix = ((long)1920)*1080;
        // The pixel target stays 2,073,600 whatever the screen size; only the ratio depends on
        // realWidth and realHeight.
        return findBestSize(supportedSizes, targetRatio, targetNumPix, cameraType);
    }
    
    @Override
    public void reset() {
    }
    
    public HqCameraStrategy(Camera camera, int maxCameraOutputSize, Context context) {
        super(camera, maxCameraOutputSize, context);
    }
    
    @Override
    public String toString() {
        return "HQ camera strategy!";
    }
}
