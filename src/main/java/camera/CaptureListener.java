package camera;

/**
 * Told when the camera starts capturing frames.
 */
public interface CaptureListener {
    void onCaptureStarted();
}
