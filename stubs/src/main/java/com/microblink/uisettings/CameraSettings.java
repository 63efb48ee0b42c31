// Stand-in for the ID-scanner SDK's camera settings of a scan screen (com.microblink, not served by
// Maven Central).
package com.microblink.uisettings;

import com.microblink.hardware.camera.CameraType;
import com.microblink.hardware.camera.VideoResolutionPreset;
import com.microblink.view.CameraAspectMode;
import com.microblink.view.surface.CameraSurface;

public class CameraSettings {
    public CameraType a = CameraType.CAMERA_DEFAULT;
    public boolean b;
    public CameraAspectMode c = CameraAspectMode.ASPECT_FILL;
    public CameraSurface d = CameraSurface.SURFACE_DEFAULT;
    public boolean e;
    public boolean f;
    public VideoResolutionPreset g = VideoResolutionPreset.VIDEO_RESOLUTION_DEFAULT;
}
