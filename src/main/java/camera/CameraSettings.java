package camera;

/**
 * The ID scanner's camera settings that a capture session applies: the zoom level (0 to 1), and
 * whether a default zoom is used when none is set.
 */
public class CameraSettings {
    public boolean useDefaultZoom;
    public float zoomLevel;
}
