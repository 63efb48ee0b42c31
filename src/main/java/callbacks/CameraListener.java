package callbacks;

import android.graphics.Rect;

/**
 * Focus events of the ID scanner's camera view; the camera's own lifecycle is in
 * camera.CameraCallback.
 */
public interface CameraListener {
    void onAutofocusFailed();

    void onAutofocusStarted(Rect[] rects);

    void onAutofocusStopped(Rect[] rects);
}
