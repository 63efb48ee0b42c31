/*
 * Mutable holder pairing a camera id with its CameraType; the id is -1 until a caller assigns one.
 */
package app.camera4;

import android.annotation.TargetApi;

import com.microblink.hardware.camera.CameraType;

@TargetApi(21)
public class CameraSelection {
    public int cameraId = -1;
    public CameraType cameraType;
    
    public CameraSelection() {
    }
}
