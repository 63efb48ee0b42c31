package app.camera3;

import androidx.camera.core.CameraState;

/**
 * Holds the observable camera state, which starts out closed
 */
public class CameraStateHolder {

    public final androidx.camera.core.impl.d_2 cameraInfoInternal;
    public final androidx.lifecycle.x_2<CameraState> cameraState = new androidx.lifecycle.x_2<>();

    public CameraStateHolder(androidx.camera.core.impl.d_2 cameraInfoInternal) {
        this.cameraInfoInternal = cameraInfoInternal;
        // The first stored state is type CLOSED with a null second argument. It is set in the
        // constructor, before any caller can read cameraState.
        cameraState.j(new androidx.camera.core.b_2(CameraState.Type.CLOSED, null));
    }

}
