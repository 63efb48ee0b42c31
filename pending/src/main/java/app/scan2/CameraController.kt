package app.scan2

import android.content.Context
import android.util.Size
import android.view.Surface
import androidx.camera.core.i_2
import androidx.camera.core.impl.Config
import androidx.camera.core.impl.m_2
import androidx.camera.core.r_2
import androidx.camera.lifecycle.e_2
import androidx.lifecycle.q_2
import app.camera.RotationUseCase
import app.content.DrawableLoader
import app.dispatch.UseCase
import app.dispatch.UseCaseGroup
import app.identity.documents.DocumentType
import app.scan.callbacks.ScanCallback
import app.scanner.BarcodeDateAnalyzer
import app.scanner.IdCardTextAnalyzer
import app.scanner.ThumbnailAnalyzer

class CameraController(
    private val context: Context,
    private val lifecycleOwner: q_2,
    private val listener: ScanCallback
) {
    private var cameraProvider: e_2? = null
    private var preview: r_2? = null
    private var imageAnalysis: i_2? = null
    /**
     * Read once in init for the rotation use case; later changes here are not seen by it.
     */
    private var rotation = Surface.ROTATION_90
    private var useCaseGroup: UseCaseGroup? = null

    init {
        useCaseGroup = UseCaseGroup(
            mutableSetOf<UseCase>().apply {
                add(RotationUseCase(rotation))
            }
        )
    }

    fun selectDocumentType(selectedDocumentType: DocumentType) {
        imageAnalysis?.let {
            cameraProvider?.b(it)
        }

        // This when is an expression with no else, so an unmapped DocumentType fails compilation.
        val analyzer: i_2.a_2 = when (selectedDocumentType) {
            DocumentType.LicenseType -> BarcodeDateAnalyzer(context, listener)
            DocumentType.PassportType -> IdCardTextAnalyzer(context, listener)
            DocumentType.QrCodeType -> ThumbnailAnalyzer(context, listener)
        }
        val options = m_2.z()
        val builder = i_2.c_2(options)
        val targetResolution = androidx.camera.core.impl.k_2.g
        // Set at OPTIONAL priority; the check below throws if the option read first is also set.
        options.B(targetResolution, Config.OptionPriority.OPTIONAL, TARGET_SIZE)
        if (options.d(androidx.camera.core.impl.k_2.e, null) != null && options.d(targetResolution, null) != null) {
            throw IllegalArgumentException("Cannot use both setTargetResolution and setTargetAspectRatio on the same config.")
        }
        val analysis =
            i_2(
                builder.b()
            )
        imageAnalysis = analysis
        analysis.apply {

            val executor = DrawableLoader.executor(context)
            synchronized(m) {
                val analyzerBase = l
                val analyzerCallback = i_2.a_2(analyzer::a)
                // Callback and executor are written inside one inner critical section so they
                // change together.
                synchronized(analyzerBase.r) {
                    analyzerBase.a_5 = analyzerCallback
                    analyzerBase.g = executor
                }
                // Taken only while no analyzer has been stored yet, i.e. on the first selection.
                if (n == null) {
                    k()
                }

                n = analyzer
            }
        }

        // Nothing is bound while either useCaseGroup or cameraProvider is null.
        useCaseGroup?.let { useCaseGroup ->
            cameraProvider?.a(
                lifecycleOwner,
                useCaseGroup,
                imageAnalysis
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
