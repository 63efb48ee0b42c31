package com.microblink.fragment.overlay.misavio;

import android.app.Activity;
import android.view.ViewGroup;

import com.microblink.view.recognition.DetectionStatus;
import com.microblink.view.recognition.RecognizerRunnerView;

import gg.e_2;

import h2.k_2;

/**
 * Before showing a dialog from r(), j(), n() or d(), the controller pauses scanning and calls k().
 * The returned k_2 supplies the title in c, the message in d and the button text in b.
 */
public interface MisaVioOverlayView {

    enum ProcessingError {
        MANDATORY_FIELD_MISSING
    }

    void l(boolean enabled);

    void s(boolean enabled);

    /**
     * Shows a processing error
     * @param error the error to display
     */
    void h(ProcessingError error);

    /**
     * Resets the progress
     */
    void i();

    /**
     * Shows the given detection status
     * @param hint status to display
     */
    void p(DetectionStatus hint);

    /**
     * Sets the progress
     * @param percent the progress
     */
    void e(int percent);

    /**
     * @param visible whether to display instructions
     */
    void q(boolean visible);

    /**
     * Shows the overlay for flipping the document to the second side
     */
    void m();

    void b();

    /**
     * Shows a feedback that barcode scanning has started
     */
    void o();

    /** Gets the dialog strings shown when the data match fails on the first side */
    k_2 r();

    /** Gets the dialog strings shown when the data match fails on the second side */
    k_2 j();

    /** Gets the dialog strings for a partial scan */
    k_2 n();

    /** Gets the dialog strings for repeated classification failures */
    k_2 d();

    /**
     * Stops the animations
     */
    void k();

    /**
     * Returns the delay in milliseconds before the recognition result is handled.
     */
    long g();

    /** Shows the first side prompt */
    void f();

    void t(boolean enabled);

    /** Creates the overlay container */
    ViewGroup c(Activity act, RecognizerRunnerView view);

    e_2 a(RecognizerRunnerView view);

}
