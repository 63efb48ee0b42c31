/*
 * Runnable that returns a preview frame's buffer to controller.a through addCallbackBuffer, then
 * calls onFrameRequested on n when n is present.
 */
package app.camera4;

import com.microblink.misavio.secured.h;
import com.microblink.util.Log;

public class PreviewFrameRequester implements Runnable {
    public final h controller;
    public final PreviewFrame frame;
    
    public PreviewFrameRequester(h controller, PreviewFrame frame) {
        this.controller = controller;
        this.frame = frame;
    }
    
    @Override
    public void run() {
        // A null a or a set m is logged as a released camera, and nothing is queued or notified.
        if (controller.a == null || controller.m) {
            Log.f(controller, "Camera is released, cannot request another frame");
            return;
        }
        // A frame with no buffer skips the re-queue, but n is still told that a frame was
        // requested.
        if (frame.buffer != null) {
            controller.a.addCallbackBuffer(frame.buffer);
        }
        if (controller.n != null) {
            controller.n.onFrameRequested();
        }
    }
}
