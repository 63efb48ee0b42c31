// Stand-in for the ID-scanner SDK's scanning view (com.microblink, not served by Maven Central).
// The recognizer behind it is a native engine that is not here: the view shows nothing and
// hands on no frames.
package com.microblink.view.recognition;

import android.content.Context;

import app.camera4.n_2;

import com.microblink.view.BaseCameraView;

public class RecognizerRunnerView extends BaseCameraView {
    /** Takes the camera's frames to the recognizer. */
    public class b {
        /** Hands a frame to the recognizer. */
        public void g(n_2 frame) {}

        /** Whether the recognizer wants frames: none runs here. */
        public boolean d() {
            return false;
        }
    }

    public RecognizerRunnerView(Context context) {
        super(context);
    }
}
