package overlaysettings;

import app.camera2.CameraSettings2;

import com.microblink.entities.recognizers.RecognizerBundle;
import com.microblink.image.CurrentImageListener;
import com.microblink.image.DebugImageListener;
import com.microblink.uisettings.options.OcrResultDisplayMode;

/**
 * A scan overlay's settings as the scan screen gives them: its controller reads the recognizers and
 * how recognised text is shown; the rest (camera, splash, listeners) is the scanning view's, which
 * the stand-in does not take.
 */
public class OverlaySettings extends cg.c_2 {
    /** How long, in milliseconds, a long document's input lasts by default. */
    public static final long DEFAULT_DURATION = 3000L;

    public OverlaySettings(int splashLayout, CameraSettings2 cameraOptions, RecognizerBundle recognizerBundle,
            DebugImageListener debugImageListener, CurrentImageListener currentImageListener, boolean instantBlur,
            int orientation, boolean minConfidence, OcrResultDisplayMode ocrResultDisplayMode, boolean showOcrResult,
            boolean showRetry, boolean recognizeDocuments, long longInputDuration, Object unused) {
        b = recognizerBundle;
        i = ocrResultDisplayMode;
        l = showRetry;
    }
}
