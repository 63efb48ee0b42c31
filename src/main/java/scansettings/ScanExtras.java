/*
 * Wraps a scan screen's intent extras together with its recognizer bundle and overlay view. The
 * typed getters read ints and booleans from the Bundle kept by UiSettings, with defaults the
 * caller gives. Values that can't go into a Bundle, such as listeners, are looked up in the
 * objects map under the same key constants.
 */
package scansettings;

import android.os.Bundle;

import com.microblink.entities.recognizers.RecognizerBundle;
import com.microblink.fragment.overlay.misavio.MisaVioOverlayView;

import java.util.HashMap;
import java.util.Map;

/**
 * The ID scan screen's settings: the recognizers, the overlay view and the values under these keys;
 * listeners are held as objects, as they don't go into a bundle.
 */
public class ScanExtras extends UiSettings {
    /**
     * Keys for the extras Bundle; the listener keys are meant for the objects map instead.
     */
    public static final String CAMERA_SPLASH_LAYOUT = "com.microblink.scan.splashLayout";
    public static final String ORIENTATION = "com.microblink.scan.orientation";
    public static final String INSTANT_BLUR_ENABLED = "com.microblink.scan.instantBlur";
    public static final String DEBUG_IMAGE_LISTENER = "com.microblink.scan.debugImageListener";
    public static final String CURRENT_IMAGE_LISTENER = "com.microblink.scan.currentImageListener";
    public static final String MIN_CONFIDENCE = "com.microblink.scan.minConfidence";
    public static final String OCR_RESULT_DISPLAY_MODE = "com.microblink.scan.ocrResultDisplayMode";
    public static final String SHOW_OCR_RESULT = "com.microblink.scan.showOcrResult";
    public static final String SHOW_RETRY = "com.microblink.scan.showRetry";
    public static final String RECOGNIZE_DOCUMENTS = "com.microblink.scan.recognizeDocuments";
    public static final String LONG_DOCUMENT_INPUT_MINIMUM_DURATION = "com.microblink.scan.longInputDuration";
    /**
     * The default minimum input time for a long document is 3000 ms, that is, three seconds.
     */
    public static final long DEFAULT_LONG_INPUT_DURATION_MILLIS = 3000L;

    public final RecognizerBundle recognizerBundle;
    public final MisaVioOverlayView overlayView;
    /**
     * Callers fill this map; getExtra returns null for a key never put.
     */
    public final Map<String, Object> objects = new HashMap<>();

    public ScanExtras(Bundle extras, RecognizerBundle recognizerBundle, MisaVioOverlayView overlayView) {
        super(extras);
        this.recognizerBundle = recognizerBundle;
        this.overlayView = overlayView;
    }

    /**
     * extras is never null because UiSettings swaps a null Bundle for an empty one, so a missing
     * key simply yields defaultValue.
     */
    public int getInt(String key, int defaultValue) {
        return extras.getInt(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return extras.getBoolean(key, defaultValue);
    }

    public Object getExtra(String key) {
        return objects.get(key);
    }

    /**
     * Retry is shown unless SHOW_RETRY is false; for example, an empty Bundle gives true.
     */
    public boolean shouldShowRetry() {
        return getBoolean(SHOW_RETRY, true);
    }

    public MisaVioOverlayView getOverlayView() {
        return overlayView;
    }
}
