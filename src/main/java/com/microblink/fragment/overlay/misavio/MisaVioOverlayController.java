package com.microblink.fragment.overlay.misavio;

import app.core.t8_2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import bg.b_2;

import cg.c_2;

import com.heapanalytics.android.internal.HeapInternal;
import com.microblink.entities.recognizers.HighResImagesBundle;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.entities.recognizers.RecognizerBundle;
import com.microblink.entities.recognizers.blinkid.DataMatchResult;
import com.microblink.entities.recognizers.blinkid.generic.BarcodeScanningStartedCallback;
import com.microblink.entities.recognizers.classifier.ClassifierCallback;
import com.microblink.fragment.overlay.DocumentSide;
import com.microblink.image.highres.HighResImageWrapper;
import com.microblink.metadata.detection.points.PointsType;
import com.microblink.recognition.RecognitionSuccessType;
import com.microblink.recognition.callback.BaseRecognitionProcessCallback;

import e9.l_2;

import gh.d_2;

import h2.k_2;

import oblanex.internal.c0_2;

public class MisaVioOverlayController extends bg.a_2 {

    /**
     * Forwards classifier and barcode events to the owner. With a null owner every event is
     * dropped.
     */
    public static class InternalMisaVioRecognizerCallbacks implements ClassifierCallback, BarcodeScanningStartedCallback {

        public final h a;

        public InternalMisaVioRecognizerCallbacks(h owner) {
            this.a = owner;
        }

        @Override
        public void g0(boolean accepted) {
            if (a != null) {
                if (accepted) {
                    a.onDocumentClassificationSuccess();
                } else {
                    a.onDocumentClassificationFail();
                }
            }
        }

        @Override
        public void j0() {
            if (a != null) {
                a.onScanningBarcode();
            }
        }

        public static final Parcelable.Creator<InternalMisaVioRecognizerCallbacks> CREATOR = new Parcelable.Creator<InternalMisaVioRecognizerCallbacks>() {
            @Override
            public InternalMisaVioRecognizerCallbacks createFromParcel(Parcel source) {
                // writeToParcel writes nothing and this rebuilds the object with a null owner.
                // After a parcel round trip the callbacks no longer reach any controller.
                return new InternalMisaVioRecognizerCallbacks(null);
            }

            @Override
            public InternalMisaVioRecognizerCallbacks[] newArray(int size) {
                return new InternalMisaVioRecognizerCallbacks[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

        }
    }

    /** Receives the recognizer callbacks on behalf of the controller. */
    public interface h {
        default void onDocumentClassificationSuccess() {}
        default void onDocumentClassificationFail() {}
        default void onScanningBarcode() {}

    }

    /** displays the OCR results on the screen */
    public final ig.a_2 r;
    /** displays the MRTD detection points when enabled in the settings */
    public final ig.a_2 s;

    /** number of classification failures in a row */
    public int n = 0;

    /** view being controlled by this controller */
    public final MisaVioOverlayView l;
    /** holds the controlled view */
    public final i_2 m;
    /** currently scanned document side */
    public DocumentSide o = DocumentSide.FIRST_SIDE;

    public final HighResImagesBundle p = new HighResImagesBundle();
    public final b_2 q = new b_2();

    public final yg.a_2 t = new yg.a_2() {
        @Override
        public final void a() {
            MisaVioOverlayController controller = MisaVioOverlayController.this;
            controller.g.a();

            // the second side is the current side from now on
            controller.o = DocumentSide.SECOND_SIDE;

            controller.d.K(controller.q.a(controller.o));
            controller.e();

            controller.d.L(false);

            // pauses recognition and resumes it after the flip animation
            controller.c();
        }
    };

    /**
     * Runnable invoked when user does not flip the document within a certain timeout.
     */
    public final Runnable u = new Runnable() {
        @Override
        public void run() {
            // user took too long to flip the document - stop and show the dialog
            k();
            l.k();
            h(l.n());
        }
    };

    public final InternalMisaVioRecognizerCallbacks v = new InternalMisaVioRecognizerCallbacks(
           new h() {
               @Override
               public void onDocumentClassificationSuccess() {
                   l.i();
                   n = 0;
               }

               @Override
                public void onDocumentClassificationFail() {
                   // Counts failures in a row. A successful classification resets it to zero.
                   n++;

                   // On the third failure in a row, and only when k.l is set, scanning pauses and
                   // the dialog shows. If k.l is false the counter keeps growing.
                   if (n >= 3 && k.l) {
                       k();
                       l.k();
                       h(l.d());
                       n = 0;
                   }
                }
                @Override
                public void onScanningBarcode() {
                    l.o();
                }
            }
    );

    public final c_2 k;

    public MisaVioOverlayController(c_2 config, d_2 scanFeedbackListener, MisaVioOverlayView overlayView) {
        super(scanFeedbackListener);

        this.l = overlayView;
        this.k = config;

        q.a = config.b;
        q.b = config.d;

        // Any mode other than 1 or 2 uses ig.a_2.u0. Because r always holds an object, e() can
        // clear it without a null check. s works the same way when detection points are off.
        switch (ig.b_2.$SwitchMap$com$microblink$uisettings$options$OcrResultDisplayMode[config.i.ordinal()]) {
            case 1:
                r = new c0_2();
                break;
            case 2:
                r = new z4.b_2();
                break;
            default:
                r = ig.a_2.u0;
                break;
        }


        this.m = new i_2(overlayView);

        if (config.j) {
            s = new t8_2(PointsType.MRTD_DETECTION);
        } else {
            s = ig.a_2.u0;
        }
    }


    /** Cancels the pending second side timeout. */
    public final void a() {
        // Removes only the second side timeout. The resume runnable posted by c() stays queued.
        e.removeCallbacks(u);
    }

    /**
     * Restart the whole scan from first side. Timeout for first side splash screen can be specified.
     * @param firstSideTimeout timeout before first side splash screen will be displayed
     */
    public final void b(long firstSideTimeout) {
        // reset current side and high res images bundle
        o = DocumentSide.FIRST_SIDE;
        // The side is reset before the recognizers are switched, so q.a(o) gets the first side.
        // f() then shows the first side prompt after the given delay.
        p.b.clear();
        e();
        d.K(q.a(o));
        f(firstSideTimeout);
    }

    /**
     * Display the document flip splash screen
     */
    public final void c() {
        // Pausing also cancels any pending timeout, so the j() call below never leaves two
        // timeouts queued.
        k();
        l.q(false);
        l.m();
        // Recognition resumes 1500 ms after the splash appears.
        e.postDelayed(new Runnable() {
            @Override
            public void run() {
                l();
            }
        }, 1500);
        // On the second side the flip timeout starts now, while the splash is still showing.
        j();
    }

    /** Clears the displayed OCR results */
    public final void e() {
        r.clear();
        s.clear();
    }

    /**
     * Shows the first side prompt after the given delay, or the side flip on the second side.
     */
    public void f(final long timeout) {
        if (o == DocumentSide.FIRST_SIDE) {
            e.postDelayed(new Runnable() {
                @Override
                public void run() {
                    l.f();
                }
            }, timeout);
        } else {
            c();
        }
    }

    @Override
    public void g(RecognitionSuccessType successType) {
        // Unsuccessful results are ignored, and scanning keeps running.
        if (successType == RecognitionSuccessType.UNSUCCESSFUL) {
            return;
        }

        // Scanning is paused before the result is handled, so no new results arrive during the
        // checks and dialogs below.
        k();
        g.a();

        if (k.h) {
            // check the data match of the first valid result
            boolean documentDataHasFailed = false;

            // Only the first recognizer with a Valid result decides. A result that is not an
            // xf.a_2 never counts as a failed match.
            for (final Recognizer<Recognizer.Result> recognizer : q.a.f) {
                Recognizer.Result result = (Recognizer.Result) q.b(recognizer).b;

                if (result.i() == Recognizer.Result.State.Valid) {
                    documentDataHasFailed = result instanceof xf.a_2 && ((xf.a_2) result).a() == DataMatchResult.Failed;
                    break;
                }
            }

            if (documentDataHasFailed) {
                if (successType == RecognitionSuccessType.PARTIAL || successType == RecognitionSuccessType.STAGE_SUCCESSFUL) {
                    l.k();
                    h(l.n());
                } else if (successType == RecognitionSuccessType.SUCCESSFUL) {
                    l.k();
                    if (o == DocumentSide.FIRST_SIDE) {
                        h(l.r());
                    } else {
                        h(l.j());
                    }

                    a();
                }
                // On a failed data match the normal result flow is skipped. The dialog's button
                // restarts the scan from the first side.
                return;
            }
        }

        // With k.e set, the result is handled only after the high-res image arrives and is added
        // to p.
        if (k.e) {
            d.y(new gh.b_2() {
                @Override
                public void a(HighResImageWrapper hires) {
                    MisaVioOverlayController controller = MisaVioOverlayController.this;
                    controller.p.b.add(hires);

                    // now proceed with standard flow
                    RecognitionSuccessType resultType = controller.q.c();
                    long delay = controller.l.g();

                    controller.a();

                    // The result is handled after the delay the view asks for.
                    controller.e.postDelayed(new l_2(controller, resultType, 10, null), delay);
                }
            });
        } else {
            RecognitionSuccessType resultType = q.c();
            long delay = l.g();

            a();

            e.postDelayed(new l_2(MisaVioOverlayController.this, resultType, 10, null), delay);
        }

    }

    /**
     * Create and show a result dialog using the specified strings
     */
    public final void h(final k_2 data) {
        Fragment fragment = c;
        new AlertDialog.Builder(fragment == null ? null : fragment.getActivity()).setTitle((String) data.c).setMessage((String) data.d)
                .setPositiveButton((String) data.b, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        HeapInternal.capture_android_content_DialogInterface_OnClickListener_onClick(dialog, which);
                        // ok button pressed, restart scan immediately
                        // and resume recognition
                        b(0);
                        l();
                    }
                }).setCancelable(false).create().show();
    }

    /** Gets the recognizer array */
    public final Recognizer<?>[] i(RecognizerBundle config) {
        Recognizer<Recognizer.Result>[] recs = config.f;

        Recognizer<?>[] recResults = new Recognizer[recs.length];

        // The returned array has the same length and order as config.f, with each entry replaced
        // by q.b of that recognizer.
        for (int r = 0; r < recs.length; r++) {
            recResults[r] = q.b(recs[r]);
        }

        return recResults;
    }

    /**
     * Schedules the second side timeout if one is configured
     */
    public final void j() {
        if (o == DocumentSide.SECOND_SIDE) {
            long timeout = k.m;
            // A timeout of 0 turns the second side timeout off.
            if (timeout != 0) {
                e.postDelayed(u, timeout);
            }
        }
    }

    /**
     * Pauses the scanning and cancels the pending timeout
     */
    public void k() {
        if (d != null) {
            d.J();
        }
        a();
    }

    /**
     * Resumes the scan and schedules a timeout if needed
     */
    public void l() {
        if (d != null) {
            d.L(o == DocumentSide.FIRST_SIDE);
        }

        if (d != null) {
            BaseRecognitionProcessCallback callback = d.U0;
            // The timeout is scheduled only when a callback exists and it is not paused.
            if (callback != null && !callback.isPaused()) {
                j();
            }
        }
    }

    /** Holds the overlay view and a counter */
    public static class i_2 {

        public MisaVioOverlayView a;
        public int b = 0;

        public i_2(MisaVioOverlayView view) {
            this.a = view;
        }
    }

}
