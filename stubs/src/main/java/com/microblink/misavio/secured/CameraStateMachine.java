// Stand-in for the ID-scanner SDK's camera state (com.microblink, not served by Maven Central).
package com.microblink.misavio.secured;

public class CameraStateMachine {
    public enum CameraState {
        CLOSED,
        OPEN,
        ACTIVE
    }

    public CameraState state = CameraState.CLOSED;

    public boolean isOpen() {
        return state != CameraState.CLOSED;
    }

    /** The session is gone: the camera is open but not capturing. */
    public void reset() {
        if (isOpen()) {
            state = CameraState.OPEN;
        }
    }
}
