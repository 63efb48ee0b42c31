// Stand-in for the ID-scanner SDK's scanning view (com.microblink, not served by Maven Central).
// The recognizer behind it is a native engine that is not here: the view shows nothing and
// hands on no frames; it has no orientation sensor, so its orientation listener is not called.
package com.microblink.view.recognition;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

import app.camera4.n_2;
import app.orientation.OrientationListener;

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

    /** Told when the device turns. */
    public OrientationListener orientationListener;

    public RecognizerRunnerView(Context context) {
        super(context);
    }

    /** The host screen's orientation, as ActivityInfo's screen orientations give it. */
    public int getHostScreenOrientation() {
        return getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /** Sets the orientation listener. */
    public void e(OrientationListener listener) {
        orientationListener = listener;
    }
}
