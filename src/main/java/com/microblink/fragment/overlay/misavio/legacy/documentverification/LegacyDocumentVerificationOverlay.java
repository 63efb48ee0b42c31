/*
 * Builds and drives a camera overlay for scanning the sides of a document. c inflates the layout,
 * fills in default strings from the builder map when none were passed, wires the back button,
 * torch button and card status overlay, and adds the container to the recognizer view. Later, f
 * and m post a text update and a delayed show task to the main-thread handler, s shows the glare
 * message and restarts a timer that hides it, and b drops pending posts and stops that timer.
 * resources is only created in c, so a, f and m need c to have run first. strings stays null until
 * c when the constructor got none.
 */
package com.microblink.fragment.overlay.misavio.legacy.documentverification;

import android.app.Activity;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.heapanalytics.android.internal.HeapInternal;
import com.microblink.fragment.overlay.misavio.MisaVioOverlayView;
import com.microblink.view.recognition.DetectionStatus;
import com.microblink.view.recognition.RecognizerRunnerView;
import com.microblink.view.viewfinder.ViewfinderShapeView;
import com.miroro.inhome.R;

import overlay.DelayedShowTask;
import overlay.ScanBoxOverlay;
import overlay.TextUpdateTask;

import torch.TorchButtonController;

import cardstatus.CardStatusOverlay;

import java.util.Map;

import h2.k_2;

/**
 * Recognition overlay for scanning various IDs that support First and Back side scanning and verification of scanned
 * sides.
 */
@Deprecated
public class LegacyDocumentVerificationOverlay implements MisaVioOverlayView {

    /**
     * This one flag also decides whether the torch button is available; see c.
     */
    public final boolean backButtonEnabled;
    public LegacyDocumentVerificationOverlayStrings strings;

    /**
     * Passed to ScanBoxOverlay in c, which supplies the drawables used by the back button, the
     * torch and the f and m updates.
     */
    public int sideIndex;
    public ScanBoxOverlay resources;
    /**
     * These view fields stay null until c inflates the layout.
     */
    public TextView instructionsView;
    public View.OnClickListener instructionsClickListener;
    public CardStatusOverlay cardOverlay;
    public TextView glareMessageView;
    public ImageView torchButton;

    public LegacyDocumentVerificationOverlay(boolean backButtonEnabled, LegacyDocumentVerificationOverlayStrings strings, int sideIndex, View.OnClickListener instructionsClickListener) {
        this.backButtonEnabled = backButtonEnabled;
        this.strings = strings;
        this.sideIndex = sideIndex;
        this.instructionsClickListener = instructionsClickListener;
    }

    /**
     * The timer and the update methods change views only by posting to this main-looper handler,
     * so b can clear every pending change at once.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Both the duration and the interval are 5 * 300 = 1500 ms, so onTick does nothing and the
     * only useful callback is onFinish.
     */
    public CountDownTimer glareTimer = new CountDownTimer(5 * 300, 5 * 300) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // hide glare message after 1.5 seconds

            if (glareMessageView != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        glareMessageView.setVisibility(View.INVISIBLE);
                    }
                });
            }
        }
    };

    /**
     * torchButton is the view found in c, or null when backButtonEnabled is false, and resources
     * must already exist.
     */
    @Override
    public TorchButtonController a(RecognizerRunnerView view) {
        TorchButtonController processorHelper = new TorchButtonController();
        processorHelper.bind(torchButton, view, resources.overlayDrawable0, resources.overlayDrawable1);
        return processorHelper;
    }

    /**
     * A null token makes removeCallbacksAndMessages drop every pending runnable, including queued
     * text updates and delayed show tasks. Cancelling the timer keeps a later onFinish from
     * posting a hide.
     */
    @Override
    public void b() {
        handler.removeCallbacksAndMessages(null);
        glareTimer.cancel();
    }

    @Override
    public ViewGroup c(Activity activity, RecognizerRunnerView view) {
        // Defaults are built only when no strings were supplied. Each value is read from the
        // builder's b map by key, so a missing key gives null for that string.
        if (strings == null) {
            LegacyDocumentVerificationOverlayStrings.Builder builder = new LegacyDocumentVerificationOverlayStrings.Builder(activity);
            String frontSideInstructions = (String) ((Map) builder.b).get(LegacyDocumentVerificationOverlayStrings.Builder.Key.FRONT_SIDE_INSTRUCTIONS);
            String backSideInstructions = (String) ((Map) builder.b).get(LegacyDocumentVerificationOverlayStrings.Builder.Key.BACK_SIDE_INSTRUCTIONS);
            String frontSideSplash = (String) ((Map) builder.b).get(LegacyDocumentVerificationOverlayStrings.Builder.Key.FRONT_SIDE_SPLASH);
            String backSideSplash = (String) ((Map) builder.b).get(LegacyDocumentVerificationOverlayStrings.Builder.Key.BACK_SIDE_SPLASH);
            String notMatchingSidesTitle = (String) ((Map) builder.b).get(LegacyDocumentVerificationOverlayStrings.Builder.Key.NOT_MATCHING_SIDES_TITLE);
            String notMatchingSidesMessage = (String) ((Map) builder.b).get(LegacyDocumentVerificationOverlayStrings.Builder.Key.NOT_MATCHING_SIDES_MESSAGE);
            String dataMismatchTitle = (String) ((Map) builder.b).get(LegacyDocumentVerificationOverlayStrings.Builder.Key.DATA_MISMATCH_TITLE);
            String dataMismatchMessage = (String) ((Map) builder.b).get(LegacyDocumentVerificationOverlayStrings.Builder.Key.DATA_MISMATCH_MESSAGE);
            String unsupportedDocTitle = (String) ((Map) builder.b).get(LegacyDocumentVerificationOverlayStrings.Builder.Key.UNSUPPORTED_DOC_TITLE);
            String unsupportedDocMessage = (String) ((Map) builder.b).get(LegacyDocumentVerificationOverlayStrings.Builder.Key.UNSUPPORTED_DOC_MESSAGE);
            String recognitionTimeoutTitle = (String) ((Map) builder.b).get(LegacyDocumentVerificationOverlayStrings.Builder.Key.RECOGNITION_TIMEOUT_TITLE);
            String recognitionTimeoutMessage = (String) ((Map) builder.b).get(LegacyDocumentVerificationOverlayStrings.Builder.Key.RECOGNITION_TIMEOUT_MESSAGE);
            String retryButton = (String) ((Map) builder.b).get(LegacyDocumentVerificationOverlayStrings.Builder.Key.RETRY_BUTTON);
            String glareMessage = (String) ((Map) builder.b).get(LegacyDocumentVerificationOverlayStrings.Builder.Key.GLARE_MESSAGE);
            strings = new LegacyDocumentVerificationOverlayStrings(frontSideInstructions, backSideInstructions, frontSideSplash,
                    backSideSplash, notMatchingSidesTitle, notMatchingSidesMessage, dataMismatchTitle, dataMismatchMessage,
                    unsupportedDocTitle, unsupportedDocMessage, recognitionTimeoutTitle, recognitionTimeoutMessage,
                    retryButton, glareMessage);
        }

        // Created again on every call to c, using the side index given to the constructor.
        resources = new ScanBoxOverlay(activity, sideIndex);

        // The layout is inflated with attachToRoot false, so the view supplies the layout params
        // but the container is not added until view.H.addView below.
        ViewGroup viewfinderContainer = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.mb_verification_document_camera_overlay, view, false);
        instructionsView = (TextView) viewfinderContainer.findViewById(R.id.documentScanInstructions);
        // The instructions text is clickable only when a listener was passed in.
        if (instructionsClickListener != null) {
            instructionsView.setOnClickListener(instructionsClickListener);
        }
        glareMessageView = (TextView) viewfinderContainer.findViewById(R.id.tvGlareMessage);
        // The text is set through Heap's suppress wrapper, not by calling TextView.setText
        // directly.
        HeapInternal.suppress_android_widget_TextView_setText(glareMessageView, strings.n);

        ImageView backButton = (ImageView) viewfinderContainer.findViewById( R.id.defaultBackButton );
        if (backButtonEnabled) {
            backButton.setImageDrawable(resources.overlayDrawable2);
            backButton.setVisibility(View.VISIBLE);
            backButton.setOnClickListener(new BackButtonClickListener(activity));
        } else {
            backButton.setVisibility(View.GONE);
        }

        View torchContainer = viewfinderContainer.findViewById(R.id.torchContainer);
        // Enabling the back button also hides the optional top-margin view (skipped if the layout
        // lacks it) and keeps the torch button. Disabling it hides the whole torch container and
        // leaves torchButton null.
        if (backButtonEnabled) {
            View marginTopView = viewfinderContainer.findViewById(R.id.viewfinderMarginTop);

            if (marginTopView != null) {
                marginTopView.setVisibility(View.GONE);
            }

            torchButton = (ImageView) torchContainer.findViewById( R.id.defaultTorchButton );
        } else {
            torchButton = null;
            torchContainer.setVisibility( View.GONE );
        }

        ViewfinderShapeView viewfinderOverlay = (ViewfinderShapeView) viewfinderContainer.findViewById(R.id.viewfinderRectangle);

        TextView cardMessageView = (TextView) viewfinderContainer.findViewById(R.id.tvCardMessage);

        ImageView cardIconView = (ImageView) viewfinderContainer.findViewById(R.id.ivCardIcon);

        // The card status overlay gets the viewfinder rectangle, the message text and the icon
        // views, all from the same inflated container.
        cardOverlay = new CardStatusOverlay(viewfinderOverlay, cardMessageView, cardIconView);

        view.H.addView(viewfinderContainer);

        return viewfinderContainer;
    }

    /**
     * d, j, n and r each return a k_2 built from strings.m, a different pair of strings fields,
     * and 0. Here the pair is i and j.
     */
    @Override
    public k_2 d() {
        return new k_2(strings.m, strings.i, strings.j, 0);
    }

    /**
     * Posts the text update for strings.c and strings.a with drawables 3 and 4 right away, then
     * queues the show task 1500 ms later. m does the same with d, b, drawables 5 and 6, and a 1000
     * ms delay. A call to b before the delay runs out drops the show task.
     */
    @Override
    public void f() {
        handler.post(new TextUpdateTask(this, strings.c, resources.overlayDrawable3, strings.a, resources.overlayDrawable4));
        handler.postDelayed(new DelayedShowTask(this), 1500);
    }

    @Override
    public k_2 j() {
        return new k_2(strings.m, strings.e, strings.f, 0);
    }

    @Override
    public void m() {
        handler.post(new TextUpdateTask(this, strings.d, resources.overlayDrawable5, strings.b, resources.overlayDrawable6));
        handler.postDelayed(new DelayedShowTask(this), 1000);
    }

    /**
     * The callbacks from here to t have empty bodies, so those events change nothing in this
     * overlay.
     */
    @Override
    public void l(boolean enabled) {

    }

    /**
     * Always returns 0.
     */
    @Override
    public long g() {
        return 0;
    }

    @Override
    public void h(ProcessingError error) {

    }

    @Override
    public k_2 n() {
        return new k_2(strings.m, strings.k, strings.l, 0);
    }

    @Override
    public k_2 r() {
        return new k_2(strings.m, strings.g, strings.h, 0);
    }

    @Override
    public void p(DetectionStatus chargeable) {

    }

    @Override
    public void q(boolean visible) {

    }

    @Override
    public void i() {

    }

    @Override
    public void k() {

    }

    @Override
    public void o() {

    }

    @Override
    public void e(int percent) {

    }

    @Override
    public void t(boolean enabled) {

    }

    /**
     * Only a true visible does anything. Cancelling before start restarts the 1.5 s countdown, so
     * repeated glare reports keep the message shown until 1.5 s after the last one. The message is
     * hidden only by the timer.
     */
    @Override
    public void s(boolean visible) {
        if (glareMessageView != null && visible) {
            glareTimer.cancel();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    glareMessageView.setVisibility(View.VISIBLE);
                }
            });
            glareTimer.start();
        }
    }
}
