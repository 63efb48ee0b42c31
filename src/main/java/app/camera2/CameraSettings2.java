/*
 * Carries a camera configuration in final fields that are set once in the constructor, so none of
 * them can be reassigned after an instance is built and handed around.
 */
package app.camera2;

import com.microblink.hardware.camera.CameraType;
import com.microblink.hardware.camera.VideoResolutionPreset;
import com.microblink.view.CameraAspectMode;
import com.microblink.view.surface.CameraSurface;

public class CameraSettings2 {
    public final CameraType cameraType;
    public final boolean mirrored;
    public final CameraAspectMode aspectMode;
    public final CameraSurface surface;
    public final boolean fullScreen;
    public final boolean autoFocus;
    public final VideoResolutionPreset resolutionPreset;

    /**
     * Copies each argument into its matching field as given, with no validation, so null
     * references pass straight through.
     */
    public CameraSettings2(CameraType cameraType, boolean mirrored, CameraAspectMode aspectMode, CameraSurface surface, boolean fullScreen, boolean autoFocus, VideoResolutionPreset resolutionPreset, CameraSettings2Builder builder) {
        this.cameraType = cameraType;
        this.mirrored = mirrored;
        this.aspectMode = aspectMode;
        this.surface = surface;
        this.fullScreen = fullScreen;
        this.autoFocus = autoFocus;
        this.resolutionPreset = resolutionPreset;
    }
}
