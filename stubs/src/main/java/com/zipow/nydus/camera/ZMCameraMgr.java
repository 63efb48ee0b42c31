// Stand-in for the video SDK's camera manager (not in the tree): the device's cameras as the
// platform's camera service describes them.
package com.zipow.nydus.camera;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import us.zoom.internal.SDKApplication;

public class ZMCameraMgr {
    private static CameraCharacteristics of(String id) {
        try {
            return SDKApplication.getInstance().getSystemService(CameraManager.class).getCameraCharacteristics(id);
        } catch (Exception e) {
            return null;
        }
    }

    private static boolean facing(String id, int lens) {
        CameraCharacteristics c = id == null ? null : of(id);
        Integer facing = c == null ? null : c.get(CameraCharacteristics.LENS_FACING);
        return facing != null && facing == lens;
    }

    public static boolean isFrontCamera(String id) {
        return facing(id, CameraCharacteristics.LENS_FACING_FRONT);
    }

    public static boolean isBackCamera(String id) {
        return facing(id, CameraCharacteristics.LENS_FACING_BACK);
    }

    public static int getOrientation(String id) {
        CameraCharacteristics c = id == null ? null : of(id);
        Integer orientation = c == null ? null : c.get(CameraCharacteristics.SENSOR_ORIENTATION);
        return orientation == null ? 0 : orientation;
    }

    public static String getFrontCameraId() {
        try {
            for (String id : SDKApplication.getInstance().getSystemService(CameraManager.class).getCameraIdList()) {
                if (isFrontCamera(id)) return id;
            }
        } catch (Exception e) {
            // no camera service
        }
        return null;
    }
}
