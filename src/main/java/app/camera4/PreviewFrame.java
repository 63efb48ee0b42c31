package app.camera4;

/**
 * A Camera1 preview frame; its buffer goes back to the camera for the next frame.
 */
public class PreviewFrame {
    public byte[] buffer;

    public PreviewFrame(byte[] buffer) {
        this.buffer = buffer;
    }
}
