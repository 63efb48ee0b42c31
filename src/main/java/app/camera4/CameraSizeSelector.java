/*
 * Forwards CameraStrategy's abstract hooks to computeCost and onReset, which subclasses implement,
 * and re-exposes the base size checks under other names; each method here only delegates, so
 * scoring and reset behaviour live wholly in the subclass.
 */
package app.camera4;

import android.content.Context;
import android.hardware.Camera;

import com.microblink.hardware.camera.CameraType;

/**
 * CameraStrategy under the names its video selector uses.
 */
public abstract class CameraSizeSelector extends CameraStrategy {
    public CameraSizeSelector(Camera camera, int maxCameraOutputSize, Context context) {
        super(camera, maxCameraOutputSize, context);
    }

    /**
     * Lower is better: the base findBestSize keeps the size with the smallest cost, and an
     * infinite cost means that size can never be chosen.
     */
    public abstract double computeCost(Camera.Size size, double aspectRatio, long area, CameraType cameraType);

    public abstract void onReset();

    @Override
    public double scoreSize(Camera.Size size, double targetRatio, long targetNumPix, CameraType cameraType) {
        return computeCost(size, targetRatio, targetNumPix, cameraType);
    }

    @Override
    public void reset() {
        onReset();
    }

    public boolean isSizeSupported(Camera.Size size, CameraType cameraType) {
        return isSizeAllowed(size, cameraType);
    }

    public Camera.Size findDefaultSize(CameraType cameraType) {
        return findPresetSize(cameraType);
    }
}
