package app.scan2

import android.content.Context
import android.util.Size
import android.view.Surface
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis as i_2
import androidx.camera.core.impl.Config
import androidx.camera.core.impl.ImageOutputConfig
import androidx.camera.core.Preview as r_2
import androidx.camera.lifecycle.ProcessCameraProvider as e_2
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner as q_2
import app.identity.documents.DocumentType
import app.scanner.ScanCallback
import app.scanner.BarcodeDateAnalyzer
import app.scanner.IdCardTextAnalyzer
import app.scanner.ThumbnailAnalyzer

class CameraController(
    private val context: Context,
    private val lifecycleOwner: q_2,
    private val listener: ScanCallback
) {
    var cameraProvider: e_2? = null
    var camera: Camera? = null
    private var preview: r_2? = null
    private var imageAnalysis: i_2? = null
    /**
     * Read once in init for the rotation use case; later changes here are not seen by it.
     */
    private var rotation = Surface.ROTATION_90
    private var useCaseGroup: CameraSelector? = null

    init {
        // Surface.ROTATION_90 and CameraSelector.LENS_FACING_BACK are both 1: the back camera.
        useCaseGroup = CameraSelector.Builder().requireLensFacing(rotation).build()
    }

    /** Shows the back camera in previewView, then starts analysing frames for documentType. */
    fun bindCamera(previewView: PreviewView, documentType: DocumentType) {
        val preview = r_2.Builder().build().also { it.setSurfaceProvider(previewView.surfaceProvider) }
        this.preview = preview
        cameraProvider?.unbindAll()
        useCaseGroup?.let { selector ->
            camera = cameraProvider?.bindToLifecycle(lifecycleOwner, selector, preview)
        }
        selectDocumentType(documentType)
    }

    fun selectDocumentType(selectedDocumentType: DocumentType) {
        imageAnalysis?.let {
            cameraProvider?.unbind(it)
        }

        // This when is an expression with no else, so an unmapped DocumentType fails compilation.
        val analyzer: i_2.Analyzer = when (selectedDocumentType) {
            DocumentType.LicenseType -> BarcodeDateAnalyzer(context, listener)
            DocumentType.PassportType -> IdCardTextAnalyzer(context, listener)
            DocumentType.QrCodeType -> ThumbnailAnalyzer(context, listener)
        }
        val builder = i_2.Builder()
        val options = builder.mutableConfig
        val targetResolution = ImageOutputConfig.OPTION_TARGET_RESOLUTION
        // Set at OPTIONAL priority; the check below throws if the option read first is also set.
        options.insertOption(targetResolution, Config.OptionPriority.OPTIONAL, TARGET_SIZE)
        if (options.retrieveOption(ImageOutputConfig.OPTION_TARGET_ASPECT_RATIO, null) != null && options.retrieveOption(targetResolution, null) != null) {
            throw IllegalArgumentException("Cannot use both setTargetResolution and setTargetAspectRatio on the same config.")
        }
        val analysis = builder.build()
        imageAnalysis = analysis
        analysis.setAnalyzer(ContextCompat.getMainExecutor(context), analyzer)

        // Nothing is bound while either useCaseGroup or cameraProvider is null.
        useCaseGroup?.let { useCaseGroup ->
            camera = cameraProvider?.bindToLifecycle(
                lifecycleOwner,
                useCaseGroup,
                analysis
            )
        }
    }

    companion object {
        /**
         * Width 3060, height 4034, so the requested target is taller than it is wide.
         */
        private val TARGET_SIZE =
            Size(3060, 4034)
    }
}
