// Stand-in for the ID-scanner SDK's scanning view (com.microblink, not served by Maven Central).
// The recognizer behind it is a native engine that is not here: the view shows nothing and
// hands on no frames; it has no orientation sensor, so its orientation listener is not called.
package com.microblink.view.recognition;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.widget.FrameLayout;

import app.camera4.n_2;
import app.orientation.OrientationListener;

import com.microblink.entities.recognizers.RecognizerBundle;
import com.microblink.recognition.callback.BaseRecognitionProcessCallback;
import com.microblink.view.BaseCameraView;

import gh.b_2;

import recognition.RecognizerComponents;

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
    /** Where the recognizer's reports about frames go. */
    public RecognizerComponents metadataCallbacks;

    /** The recognition process: paused or running. */
    public final BaseRecognitionProcessCallback U0 = new BaseRecognitionProcessCallback();
    /** The recognizers that run. */
    public RecognizerBundle recognizerBundle;

    /** Pauses scanning. */
    public void J() {
        U0.paused = true;
    }

    /** Pauses scanning, as the SDK's public API names it. */
    public void pauseScanning() {
        J();
    }

    /** Resumes scanning; the stand-in has no recognizer state to reset. */
    public void L(boolean resetState) {
        U0.paused = false;
    }

    /** Runs these recognizers from now on. */
    public void K(RecognizerBundle bundle) {
        recognizerBundle = bundle;
    }

    /** Asks for the next high-resolution frame: with no camera device, none comes. */
    public void y(b_2 callback) {}

    /** The layer the overlays' views go into, above the camera's preview. */
    public final FrameLayout H;

    public RecognizerRunnerView(Context context) {
        super(context);
        H = new FrameLayout(context);
        addView(H);
    }

    /** The host screen's orientation, as ActivityInfo's screen orientations give it. */
    public int getHostScreenOrientation() {
        return getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    public void setMetadataCallbacks(RecognizerComponents callbacks) {
        metadataCallbacks = callbacks;
    }

    /**
     * Puts an overlay view into the overlay layer at the index; the stand-in has no orientation
     * sensor, so a view asked to turn with the device stays as it is.
     */
    public void s(View view, boolean rotatable, int index) {
        H.addView(view, index);
    }

    /** Sets the orientation listener. */
    public void e(OrientationListener listener) {
        orientationListener = listener;
    }
}
