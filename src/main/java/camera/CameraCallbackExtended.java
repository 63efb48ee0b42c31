/*
 * Adds an availability callback, marked for API level 23, to CameraCallback.
 */
package camera;

import android.annotation.TargetApi;

public interface CameraCallbackExtended extends CameraCallback {
    @TargetApi(23)
    void onCameraAvailable();
}
