/*
 * Pairs a camera's internal info with a LiveData of its state, posting a CLOSED state with no
 * error when constructed.
 */
package app.camera3;

import androidx.camera.core.CameraState;

/**
 * Holds the observable camera state, which starts out closed
 */
public class CameraStateHolder {

    public final androidx.camera.core.impl.CameraInfoInternal cameraInfoInternal;
    public final androidx.lifecycle.MutableLiveData<CameraState> cameraState = new androidx.lifecycle.MutableLiveData<>();

    public CameraStateHolder(androidx.camera.core.impl.CameraInfoInternal cameraInfoInternal) {
        this.cameraInfoInternal = cameraInfoInternal;
        // postValue hands the value to the main thread later, so getValue called right after
        // construction may still return null.
        cameraState.postValue(CameraState.create(CameraState.Type.CLOSED, null));
    }

}
