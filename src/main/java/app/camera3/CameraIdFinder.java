/*
 * Returns a camera id for a requested lens facing only when the id list holds both "0" and "1" and
 * the checked camera reports the expected facing. A null facing, a facing other than 0 or 1, or a
 * failed check yields null.
 */
package app.camera3;

import android.hardware.camera2.CameraCharacteristics;

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;

import java.util.List;

import androidx.camera.camera2.internal.compat.CameraManagerCompat;

/**
 * Maps a lens facing to a camera id on devices that list both cameras "0" and "1";
 * returns null when no mapping applies.
 */
public class CameraIdFinder {

    public static String findCameraIdForFacing(
            CameraManagerCompat cameraInfoProvider,
            Integer facing,
            List<String> cameraIdList) throws CameraAccessExceptionCompat {
        if (facing == null) {
            return null;
        }
        String detectedCameraId = null;
        if (cameraIdList.contains("0") && cameraIdList.contains("1")) {
            // Example: facing 1 with camera "0" reporting LENS_FACING 1 returns "1". Facing 0 with
            // camera "1" reporting LENS_FACING 0 returns "0". Any other reported value leaves
            // null.
            if (facing == 1) {
                if (cameraInfoProvider.getCameraCharacteristicsCompat("0").get(CameraCharacteristics.LENS_FACING) == 1) {
                    detectedCameraId = "1";
                }
            } else if (facing == 0 && cameraInfoProvider.getCameraCharacteristicsCompat("1").get(CameraCharacteristics.LENS_FACING) == 0) {
                detectedCameraId = "0";
            }
        }

        return detectedCameraId;
    }

}
