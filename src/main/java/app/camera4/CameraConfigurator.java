/*
 * Runnable that cancels the controller's n if it reports running, then applies the display
 * orientation through CameraOrientation, passing whether q is the front-facing camera type.
 */
package app.camera4;

import com.microblink.misavio.secured.h;
import com.microblink.hardware.camera.CameraType;

public class CameraConfigurator implements Runnable {
    public final h controller;
    public final int orientation;
    
    public CameraConfigurator(h controller, int orientation) {
        this.controller = controller;
        this.orientation = orientation;
    }
    
    @Override
    public void run() {
        if (controller.n.isRunning()) {
            controller.n.cancel();
        }
        CameraOrientation.setCameraDisplayOrientation(controller.a, orientation, controller.w, controller.q == CameraType.CAMERA_FRONTFACE);
        // The new orientation is stored only after the orientation call returns, so r keeps its
        // old value if that call throws.
        controller.r = orientation;
    }
}
