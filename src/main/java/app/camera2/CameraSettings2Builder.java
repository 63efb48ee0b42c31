package app.camera2;

/**
 * Marks the CameraSettings2 constructor that its builder calls; every caller passes null.
 */
public final class CameraSettings2Builder {
    private CameraSettings2Builder() {}
}
