package com.miroro.inhome.alcohol_delivery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.camera3.TaskRunnable
import app.identity.documents.DocumentType
import app.prefs.Result2
import app.scan2.CameraController
import app.scanner.ScanCallback
import app.ui2.LoadState
import com.miroro.inhome.R
import com.miroro.inhome.core.models.common.BaseActivity
import com.miroro.inhome.scanner.model.DocumentData
import com.miroro.inhome.scanner.model.DocumentDataStatus
import com.miroro.inhome.scanner.model.DocumentReaderError
import dagger.android.DispatchingAndroidInjector
import databinding.CameraViewBinding
import java.util.Calendar
import kotlinx.coroutines.launch
import onboarding.handlers.AgeVerificationViewModel
import timber.log.Timber

/**
 * Verifies the user's age from an ID: the back camera reads a licence's barcode or a passport's
 * machine-readable lines, the dates give VALID, EXPIRED or INVALID_AGE, and the verification call
 * records the result. Started from settings' age check (extra settings_age_verification) and from
 * an alcohol delivery, both behind the ID-scanner licence check.
 */
class CameraViewActivity : BaseActivity<AgeVerificationViewModel, CameraViewBinding>() {
    override val viewModelClass = AgeVerificationViewModel::class
    override var bindingInflater: (LayoutInflater) -> CameraViewBinding = CameraViewBinding::inflate

    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    var cameraController: CameraController? = null

    private val scanCallback = object : ScanCallback {
        override fun onDocumentScanned(data: DocumentData) = onDocumentStatus(this@CameraViewActivity, statusOf(data))

        override fun onQrCodeScanned(code: String) = Unit

        override fun onScanFailed(failure: DocumentReaderError.ScannerFailure) {
            Timber.d(failure.cause, "ID scan failed")
        }
    }

    override fun setupViews() {
        binding.footerView.setOnClickListener { finish() }
        viewModel.documentStatus.observe(this) { result ->
            when (result) {
                is Result2.Success -> handleDocumentData(result.item)
                is Result2.Error -> binding.hintView.text = result.error.message
            }
        }
        viewModel.loadStatusSubject.subscribe { state ->
            when (state) {
                LoadState.Loading -> showLoading("")
                else -> runDelayed(null)
            }
        }.let { disposeBag.add(it) }
        // after layout: the scanner, the focus window's stroke, the texts below it and the toggle
        binding.root.post(TaskRunnable(this, binding, 13))
    }

    /** Binds the back camera to the preview and starts reading the licence's barcode. */
    fun prepareScanner() {
        val controller = CameraController(this, this, scanCallback)
        cameraController = controller
        val providerFuture = ProcessCameraProvider.getInstance(this)
        providerFuture.addListener({
            try {
                controller.cameraProvider = providerFuture.get()
                controller.bindCamera(binding.previewView, DocumentType.LicenseType)
            } catch (e: Exception) {
                Timber.e(e, "No camera for the ID scan")
                binding.hintView.text = e.message
            }
        }, ContextCompat.getMainExecutor(this))
    }

    fun handleDocumentData(status: DocumentDataStatus) {
        binding.hintView.setText(
            when (status) {
                DocumentDataStatus.VALID -> R.string.scanning_verified
                DocumentDataStatus.EXPIRED -> R.string.scanning_expired
                DocumentDataStatus.INVALID_AGE -> R.string.scanning_invalid_age
            }
        )
        if (status == DocumentDataStatus.VALID) {
            binding.root.postDelayed({ finishScreen() }, 1500)
        }
    }

    fun finishScreen() {
        cameraController?.cameraProvider?.unbindAll()
        if (!intent.getBooleanExtra("settings_age_verification", false)) {
            setResult(RESULT_OK)
        }
        finish()
    }

    fun showLoading(message: String) {
        binding.hintView.text = message
        binding.modeToggle.isEnabled = false
    }

    /** Ends the loading state, then runs action (if any) after a short delay. */
    fun runDelayed(action: Runnable?) {
        binding.modeToggle.isEnabled = true
        action?.let { binding.root.postDelayed(it, 500) }
    }

    companion object {
        private const val LEGAL_AGE = 21

        /** An expired ID fails first; then the holder must be LEGAL_AGE today. */
        fun statusOf(data: DocumentData, today: Calendar = Calendar.getInstance()): DocumentDataStatus {
            if (data.expiryDate.before(today.time)) return DocumentDataStatus.EXPIRED
            val adultFrom = Calendar.getInstance().apply {
                time = data.birthDate
                add(Calendar.YEAR, LEGAL_AGE)
            }
            return if (adultFrom.after(today)) DocumentDataStatus.INVALID_AGE else DocumentDataStatus.VALID
        }

        /**
         * A valid ID goes to the verification call, whose result comes back on documentStatus;
         * an expired or under-age one is shown at once and scanning goes on.
         */
        @JvmStatic
        fun onDocumentStatus(activity: CameraViewActivity, status: DocumentDataStatus) {
            if (status != DocumentDataStatus.VALID) return activity.handleDocumentData(status)
            activity.cameraController?.cameraProvider?.unbindAll()
            activity.viewModel.loadStatusSubject.onNext(LoadState.Loading)
            activity.lifecycleScope.launch { VerifyAgeCoroutine(activity.viewModel, status)() }
        }
    }
}
