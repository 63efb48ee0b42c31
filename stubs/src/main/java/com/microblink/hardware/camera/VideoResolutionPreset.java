// Stand-in for the ID-scanner SDK's camera resolution choice (com.microblink, not served by Maven
// Central): a is the frame height in pixels, 0 where the camera decides.
package com.microblink.hardware.camera;

public enum VideoResolutionPreset {
    VIDEO_RESOLUTION_DEFAULT(0),
    VIDEO_RESOLUTION_720p(720),
    VIDEO_RESOLUTION_1080p(1080),
    VIDEO_RESOLUTION_MAX_AVAILABLE(0);

    public final int a;

    VideoResolutionPreset(int height) {
        a = height;
    }
}
