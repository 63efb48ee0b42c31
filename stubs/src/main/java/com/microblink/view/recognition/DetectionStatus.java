// Stand-in for the ID-scanner SDK's detection status (com.microblink, not served by Maven Central):
// what the document detector saw in a frame, reported by index.
package com.microblink.view.recognition;

public enum DetectionStatus {
    FAIL,
    SUCCESS,
    CAMERA_TOO_HIGH,
    CAMERA_TOO_NEAR,
    CAMERA_AT_ANGLE,
    PARTIAL_OBJECT,
    FALLBACK_SUCCESS,
    GLARE
}
