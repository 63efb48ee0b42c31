/*
 * Reports a chosen media path, or a GifException for a path.
 */
package us.zoom.contactscenter.photopicker;

public interface MediaCallback {
    void onMediaSelected(String path);
    void onMediaError(String path, GifException exception);
}
