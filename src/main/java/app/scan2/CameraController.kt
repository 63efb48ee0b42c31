/*
 * Binds a CameraX preview and one frame analyser to the back camera for a lifecycle owner. The
 * caller must set cameraProvider first; while it is null, every bind and unbind call is skipped
 * and camera stays null. bindCamera clears all bindings, attaches the preview, then calls
 * selectDocumentType. selectDocumentType swaps out any previous analysis use case for a new one
 * whose analyser matches the document type and reports to listener.
 */
package app.scan2

import android.content.Context
import android.util.Size
import android.view.Surface
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.impl.Config
import androidx.camera.core.impl.ImageOutputConfig
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import app.identity.documents.DocumentType
import app.scanner.ScanCallback
import app.scanner.BarcodeDateAnalyzer
import app.scanner.IdCardTextAnalyzer
import app.scanner.ThumbnailAnalyzer

class CameraController(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val listener: ScanCallback
) {
    /**
     * Set from outside; until then it is null, which makes each binding a no-op.
     */
    var cameraProvider: ProcessCameraProvider? = null
    var camera: Camera? = null
    private var preview: Preview? = null
    private var imageAnalysis: ImageAnalysis? = null
    private var rotation = Surface.ROTATION_90
    private var useCaseGroup: CameraSelector? = null

    init {
        // Surface.ROTATION_90 and CameraSelector.LENS_FACING_BACK are both 1: the back camera.
        useCaseGroup = CameraSelector.Builder().requireLensFacing(rotation).build()
    }

    /** Shows the back camera in previewView, then starts analysing frames for documentType. */
    fun bindCamera(previewView: PreviewView, documentType: DocumentType) {
        val preview = Preview.Builder().build().also { it.setSurfaceProvider(previewView.surfaceProvider) }
        this.preview = preview
        // Removes every use case bound earlier, so repeated calls don't stack previews.
        cameraProvider?.unbindAll()
        useCaseGroup?.let { selector ->
            camera = cameraProvider?.bindToLifecycle(lifecycleOwner, selector, preview)
        }
        selectDocumentType(documentType)
    }

    fun selectDocumentType(selectedDocumentType: DocumentType) {
        // Unbinding the previous analysis first lets a later call swap analysers without rebinding
        // the preview.
        imageAnalysis?.let {
            cameraProvider?.unbind(it)
        }

        val analyzer: ImageAnalysis.Analyzer = when (selectedDocumentType) {
            DocumentType.LicenseType -> BarcodeDateAnalyzer(context, listener)
            DocumentType.PassportType -> IdCardTextAnalyzer(context, listener)
            DocumentType.QrCodeType -> ThumbnailAnalyzer(context, listener)
        }
        val builder = ImageAnalysis.Builder()
        val options = builder.mutableConfig
        val targetResolution = ImageOutputConfig.OPTION_TARGET_RESOLUTION
        // The target resolution is inserted directly into the builder's config at optional
        // priority.
        options.insertOption(targetResolution, Config.OptionPriority.OPTIONAL, TARGET_SIZE)
        // Resolution and aspect ratio are mutually exclusive, so this check throws if both are
        // present.
        if (options.retrieveOption(ImageOutputConfig.OPTION_TARGET_ASPECT_RATIO, null) != null && options.retrieveOption(targetResolution, null) != null) {
            throw IllegalArgumentException("Cannot use both setTargetResolution and setTargetAspectRatio on the same config.")
        }
        val analysis = builder.build()
        imageAnalysis = analysis
        // Frames are delivered to the analyser on the main thread.
        analysis.setAnalyzer(ContextCompat.getMainExecutor(context), analyzer)

        // Binds analysis with the same selector and lifecycle; camera is replaced by the handle
        // this call returns.
        useCaseGroup?.let { useCaseGroup ->
            camera = cameraProvider?.bindToLifecycle(
                lifecycleOwner,
                useCaseGroup,
                analysis
            )
        }
    }

    companion object {
        private val TARGET_SIZE =
            Size(3060, 4034)
    }
}
