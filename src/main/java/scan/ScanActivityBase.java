/*
 * An abstract scanning screen that reads its launch settings, builds an overlay controller from
 * them and hosts a recognizer runner fragment. In onCreate, the subclass's parseSettings supplies
 * the settings, which feed an OverlaySettings and then a MisaVioOverlayController that the runner
 * reaches through getOverlay. The inner ScanCallback sets the activity result on success, hands
 * the intent to handleResult and finishes. Errors are kept in scanError so that a later back press
 * can return them.
 */
package scan;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager.LayoutParams;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import callbacks.ScanResultCallback;

import app.camera2.CameraSettings2;

import com.microblink.entities.recognizers.RecognizerBundle;
import com.microblink.fragment.overlay.misavio.MisaVioOverlayController;
import com.microblink.fragment.overlay.misavio.MisaVioOverlayView;
import com.microblink.hardware.camera.CameraType;
import com.microblink.hardware.camera.VideoResolutionPreset;
import com.microblink.image.CurrentImageListener;
import com.microblink.image.DebugImageListener;
import com.microblink.recognition.RecognitionSuccessType;
import com.microblink.uisettings.CameraSettings;
import com.microblink.uisettings.options.OcrResultDisplayMode;
import com.microblink.view.CameraAspectMode;
import com.microblink.view.surface.CameraSurface;
import com.miroro.inhome.R;

import overlaysettings.OverlaySettings;

import runner.RecognizerRunnerFragment;

import scanoverlay.ScanOverlay;

import scansettings.ScanExtras;
import scansettings.UiSettings;

public abstract class ScanActivityBase<
        UiSettingsType extends UiSettings, ScanOverlayType extends ScanOverlay>
        extends AppCompatActivity
        implements RecognizerRunnerFragment.RunnerListener {

    /**
     * Set in onCreate, either newly created or looked up after recreation; ScanCallback
     * dereferences it, so it needs to be set before any recognition result arrives.
     */
    public RecognizerRunnerFragment runnerFragment;

    public class ScanCallback
            implements ScanResultCallback {

        @Override
        public void onRecognitionSuccess(RecognitionSuccessType recognitionSuccessType) {
            ScanActivityBase.this.runnerFragment.runnerView.pauseScanning();
            Intent intent = new Intent();
            // cases are RecognitionSuccessType ordinals
            switch (recognitionSuccessType.ordinal()) {
                // Ordinals 1, 2 and 3 give RESULT_OK with the intent, the same object later passed
                // to handleResult. Ordinal 0 gives RESULT_CANCELED with no intent, and any other
                // ordinal leaves the result unchanged.
                case 2:
                case 1:
                case 3:
                    ScanActivityBase.this.setResult(Activity.RESULT_OK, intent);
                    break;
                case 0:
                    ScanActivityBase.this.setResult(Activity.RESULT_CANCELED);
                    break;
                default:
                    break;
            }
            // handleResult runs for every ordinal, the cancelled case included, even when the
            // intent is not attached to the result.
            handleResult(intent);
            ScanActivityBase.this.finish();
        }

        @Override
        public void onError(Throwable throwable) {
            // Only the latest error is kept, and the activity does not finish here; the error is
            // returned only when the user presses back.
            scanError = throwable;
        }
    }

    @Override
    public ScanOverlay getOverlay() {
        // Returns the controller built in onCreate, so it is null until onCreate has run.
        return overlay;
    }

    public ScanOverlayType overlay;
    public UiSettingsType settings;
    public Throwable scanError;

    /**
     * Called after the result code is set and before finish, so the subclass can fill the result
     * intent.
     */
    public abstract void handleResult(Intent data);

    /**
     * The returned object must also be a ScanExtras, because onCreate casts it to that type at
     * once.
     */
    public abstract UiSettingsType parseSettings(Intent launchIntent);

    @Override
    public void onBackPressed() {
        // A stored scan error goes back to the caller under the "com.microblink.scanexception"
        // extra with RESULT_CANCELED; without one, the cancellation carries no data.
        if (scanError != null) {
            Intent intent = new Intent();
            intent.putExtra("com.microblink.scanexception", scanError);
            setResult(Activity.RESULT_CANCELED, intent);
        } else {
            setResult(Activity.RESULT_CANCELED);
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Settings are parsed first because the overlay, theme, window flags and touch filtering
        // below all read them.
        UiSettings uiSettings = settings = parseSettings(getIntent());
        ScanCallback callback = new ScanCallback();
        ScanExtras scanExtras = (ScanExtras) uiSettings;
        Parcelable defaultDisplayMode = OcrResultDisplayMode.ANIMATED_DOTS;
        VideoResolutionPreset resolutionPreset = VideoResolutionPreset.VIDEO_RESOLUTION_DEFAULT;
        CameraSurface cameraSurface = CameraSurface.SURFACE_DEFAULT;
        CameraAspectMode aspectMode = CameraAspectMode.ASPECT_FILL;
        CameraType cameraType = CameraType.CAMERA_DEFAULT;
        RecognizerBundle recognizerBundle = scanExtras.recognizerBundle;
        long defaultDuration = OverlaySettings.DEFAULT_DURATION;
        int splashLayout = scanExtras.getInt(ScanExtras.CAMERA_SPLASH_LAYOUT, R.layout.mb_camera_splash);
        int orientation = scanExtras.getInt(ScanExtras.ORIENTATION, 0);
        CameraSettings cameraSettings = (CameraSettings) scanExtras.extras.getParcelable(UiSettings.CAMERA_SETTINGS);
        CameraSettings2 cameraOptions;
        // Camera options are copied field by field from the parceled CameraSettings when one is
        // present. Otherwise they use the default camera type, surface and resolution, fill aspect
        // mode and false for all three boolean arguments.
        if (cameraSettings != null) {
            cameraOptions = new CameraSettings2(cameraSettings.a, cameraSettings.b, cameraSettings.c,
                    cameraSettings.d, cameraSettings.e, cameraSettings.f, cameraSettings.g, null);
        } else {
            cameraOptions = new CameraSettings2(cameraType, false, aspectMode, cameraSurface, false, false,
                    resolutionPreset, null);
        }
        boolean instantBlurEnabled = scanExtras.getBoolean(ScanExtras.INSTANT_BLUR_ENABLED, false);
        DebugImageListener debugImageListener = (DebugImageListener) scanExtras.getExtra(ScanExtras.DEBUG_IMAGE_LISTENER);
        CurrentImageListener currentImageListener = (CurrentImageListener) scanExtras.getExtra(ScanExtras.CURRENT_IMAGE_LISTENER);
        boolean minConfidence = scanExtras.getBoolean(ScanExtras.MIN_CONFIDENCE, true);
        Parcelable displayModeExtra = scanExtras.extras.getParcelable(ScanExtras.OCR_RESULT_DISPLAY_MODE);
        // With no display-mode extra, ANIMATED_DOTS is used; a parcelable of another type fails at
        // this cast.
        OcrResultDisplayMode ocrResultDisplayMode =
                (OcrResultDisplayMode) (displayModeExtra != null ? displayModeExtra : defaultDisplayMode);
        boolean showOcrResult = scanExtras.getBoolean(ScanExtras.SHOW_OCR_RESULT, true);
        boolean showRetry = scanExtras.shouldShowRetry();
        boolean recognizeDocuments = scanExtras.getBoolean(ScanExtras.RECOGNIZE_DOCUMENTS, true);
        long longInputDuration = scanExtras.extras.getLong(ScanExtras.LONG_DOCUMENT_INPUT_MINIMUM_DURATION,
                ScanExtras.DEFAULT_LONG_INPUT_DURATION_MILLIS);
        OverlaySettings overlaySettings = new OverlaySettings(splashLayout, cameraOptions, recognizerBundle,
                debugImageListener, currentImageListener, instantBlurEnabled, orientation, minConfidence,
                ocrResultDisplayMode, showOcrResult, showRetry, recognizeDocuments, longInputDuration, null);
        MisaVioOverlayView overlayView = scanExtras.getOverlayView();
        // This cast is unchecked. A ScanOverlayType that MisaVioOverlayController does not satisfy
        // fails only where the field is used as that type.
        overlay = (ScanOverlayType) new MisaVioOverlayController(overlaySettings, callback, overlayView);
        // Both the theme from the extras and the colorPrimary fallback are applied before
        // super.onCreate and setContentView, so the inflated layout uses the chosen theme.
        int currentTheme = settings.extras.getInt(UiSettings.THEME, 0);
        if (currentTheme != 0) {
            setTheme(currentTheme);
        }

        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = getTheme();
        theme.resolveAttribute(co.evmeto.sdk.R.attr.colorPrimary, typedValue, true);
        // If colorPrimary resolves to 0 in the current theme, the MB_theme style is applied
        // instead.
        if (typedValue.data == 0) {
            setTheme(R.style.MB_theme);
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mb_activity_scan);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // handle secure mode
        if (settings.extras.getBoolean(UiSettings.SHOW_OVER_LOCK_SCREEN, false)) {
            // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
            getWindow().setFlags(LayoutParams.FLAG_SECURE, LayoutParams.FLAG_SECURE);
        }

        View rootView = findViewById(android.R.id.content).getRootView();
        // When this option is on, touches are discarded while another window covers this one.
        rootView.setFilterTouchesWhenObscured(settings.extras.getBoolean(UiSettings.FILTER_TOUCH_WHEN_OBSCURED, false));
        // A fresh start adds a new runner fragment. On recreation the fragment manager has already
        // restored it, so it is looked up by its container id instead of being added a second
        // time.
        if (savedInstanceState == null) {
            runnerFragment = new RecognizerRunnerFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction rfTransaction = fragmentManager.beginTransaction();
            rfTransaction.replace(R.id.recognizer_runner_view_container, runnerFragment, null);
            rfTransaction.commit();
        } else {
            runnerFragment = (RecognizerRunnerFragment) getSupportFragmentManager().findFragmentById(R.id.recognizer_runner_view_container);
        }
    }
}
