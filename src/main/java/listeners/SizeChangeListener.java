package listeners;

/**
 * Told the new size, in pixels, of the camera preview or of an overlay view.
 */
public interface SizeChangeListener {
    void onSizeChanged(int width, int height);
}
