/*
 * Drives a Microblink recognizer inside a RecognizerRunnerView and forwards its results to a
 * ScanListener. The init block creates one MisaVioRecognizer, wraps it in a RecognizerBundle
 * handed to the view, and registers this object through TaggedCallback as a metadata callback.
 * Camera and autofocus events are only logged. onError and onUnrecoverableError pass the throwable
 * to listener.onScanError, and onScanningDone calls listener.onScanSuccess in just one case.
 */
package app.scan2

import android.graphics.Rect
import android.util.Log
import app.core.TaggedCallback
import app.scan.WrappedTarget
import app.scan.callbacks.ScanListener
import camera.CameraCallbackExtended
import com.microblink.entities.recognizers.RecognizerBundle
import com.microblink.entities.recognizers.misavio.generic.MisaVioRecognizer
import com.microblink.recognition.RecognitionSuccessType
import com.microblink.view.recognition.RecognizerRunnerView
import recognition.RecognizerComponents
import scanning.ScanResultCallback

class MicroblinkScanner(
    private val listener: ScanListener,
    private val cameraView: RecognizerRunnerView
) : ScanResultCallback,
    CameraCallbackExtended {

    /**
     * Created once in init and read again in onScanningDone, which pulls its result.
     */
    private lateinit var misaVioRecognizer: MisaVioRecognizer
    private lateinit var recognizerBundle: RecognizerBundle

    /**
     * Exposed as a plain Java field; it is not read anywhere in this class.
     */
    @JvmField
    var overlay: WrappedTarget? = null

    init {
        misaVioRecognizer = MisaVioRecognizer()
        recognizerBundle = RecognizerBundle(misaVioRecognizer)
        cameraView.K(recognizerBundle)

        val recognizerComponents = RecognizerComponents()

        recognizerComponents.frameSource = TaggedCallback(this, 14)
        cameraView.setMetadataCallbacks(recognizerComponents)
    }

    override fun onAutofocusFailed() {
        Log.d(TAG, "Autofocus Failed")
    }

    override fun onCameraAvailable() {
        Log.d(TAG, "Permission Denied")
    }

    override fun onAutofocusStopped(rects: Array<Rect>?) {
        Log.d(TAG, "Autofocus Stopped")
    }

    override fun onUnrecoverableError(error: Throwable) {
        Log.d(TAG, "Unrecoverable Error Thrown ${error.message ?: ""}")
        // Logged, then passed unchanged to the listener, as onError also does.
        listener.onScanError(error)
    }

    override fun onAutofocusStarted(rects: Array<Rect>?) {
        Log.d(TAG, "Autofocus Started")
    }

    override fun onCameraStarted() {
        Log.d(TAG, "Autofocus Preview Started")
    }

    override fun onScanningDone(type: RecognitionSuccessType) {
        Log.d(TAG, "Scanning Done ${type.name}")
        // The cast throws ClassCastException if the value is not a MisaVioRecognizer.Result.
        val result = misaVioRecognizer.b as MisaVioRecognizer.Result
        // Branches on the ordinal of result.i(): only ordinal 2 reports success, while 0, 1 and 3
        // log the name and any other value is ignored.
        when (result.i().ordinal) {
            0, 1 -> {
                Log.d(TAG, result.i().name)
            }
            2 -> {
                listener.onScanSuccess(result)
            }
            3 -> {
                Log.d(TAG, result.i().name)
            }
            else->{}
        }
    }

    override fun onCameraStopped() {
        Log.d(TAG, "Autofocus Preview Stopped")
    }

    override fun onError(error: Throwable) {
        Log.d(TAG, "Error ${error.message}")
        listener.onScanError(error)
    }

    companion object {
        private const val TAG = "MicroblinkScannerManager"
    }
}
