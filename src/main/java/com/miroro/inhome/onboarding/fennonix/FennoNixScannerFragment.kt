/*
 * Shows a camera scanning screen during onboarding, or sends the user to the home screen when
 * camera access or a camera is missing. onViewCreated checks both, then either starts the home
 * intent or builds a CameraController, waits for the CameraX provider and binds the preview with
 * the chosen document type. setScanMode switches between the scan overlay and the permission
 * alert. Button clicks go to the view model, whose loading stream toggles the trouble-scanning
 * button.
 */
package com.miroro.inhome.onboarding.fennonix

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import com.miroro.inhome.R
import com.miroro.inhome.core.models.common.BaseViewModelFragment
import com.miroro.inhome.core.models.extensions.addToBag
import com.miroro.inhome.core.models.extensions.applyIoMainObservable
import com.miroro.inhome.onboarding.OnBoardingActivity
import com.miroro.inhome.scanner.FocusView
import databinding.FragmentGroceryboxScannerBinding
import deeplink.toDeepLinkIntent as createIntent
import app.identity.documents.DocumentType
import app.onboarding.FennoNixScannerCallback
import app.onboarding.PlainViewModel
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import permissions.isAccessAllowed
import permissions.isCameraAvailable
import app.scan2.CameraController
import timber.log.Timber
import views.setupLayout

class FennoNixScannerFragment :
    BaseViewModelFragment<PlainViewModel, FragmentGroceryboxScannerBinding>(
        FragmentGroceryboxScannerBinding::inflate
    ) {
    /**
     * Set only in the camera-allowed branch of onViewCreated, so reading it, directly or through
     * cameraXScannerManager, before that or after the denied branch throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var documentScanner: CameraController
    val cameraXScannerManager: CameraController get() = documentScanner
    private lateinit var previewView: PreviewView
    private lateinit var focusView: FocusView
    override val viewModelClass: KClass<PlainViewModel> = PlainViewModel::class

    /**
     * Never reassigned here, so bindCamera always receives QrCodeType.
     */
    private var documentType: DocumentType = DocumentType.QrCodeType

    val handler = Handler()

    /**
     * Keeps the scan overlay and the permission alert mutually exclusive: true shows focus view
     * and both texts and hides the alert, false does the reverse.
     */
    private fun setScanMode(isScanning: Boolean) {
        binding.run {
            if (isScanning) {
                focusView.visibility = View.VISIBLE
                scanTypeText.visibility = View.VISIBLE
                scanPlacementText.visibility = View.VISIBLE
                cameraPermissionAlert.visibility = View.INVISIBLE
            } else {
                cameraPermissionAlert.visibility = View.VISIBLE
                focusView.visibility = View.INVISIBLE
                scanTypeText.visibility = View.INVISIBLE
                scanPlacementText.visibility = View.INVISIBLE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tells the hosting onboarding activity the scanner opened; other hosts are skipped.
        if (activity is OnBoardingActivity) {
            (activity as OnBoardingActivity).onScannerOpened()
        }
        requireContext()
    }

    override fun onViewCreated(view: View, savedInstateInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstateInstanceState)

        binding.qrContainer.setupLayout()

        // Pads the container by the top system inset so content clears the status bar, and returns
        // the insets unconsumed so other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.qrContainer) { container, insets ->
            container.updatePadding(top = insets.systemWindowInsetTop)
            insets
        }

        activity?.apply {
            previewView = findViewById(R.id.previewView)
            focusView = findViewById(R.id.focusView)
        }

        // A null context makes both comparisons false, so only an explicit false from either check
        // takes the denied path.
        if (context?.isAccessAllowed() == false || context?.isCameraAvailable() == false) {
            setScanMode(false)

            // Without camera access the scanner can't be used, so go back to the home screen
            lifecycleScope.launch(Dispatchers.Main) {
                try {
                    // A host other than OnBoardingActivity throws here, and the catch below logs
                    // it instead of crashing.
                    val onBoardingActivity = activity as OnBoardingActivity
                    val context: Context = onBoardingActivity.applicationContext
                    val homeActivity = Intent("deliveries.example/home".createIntent(context = context))
                    // Clear-top with single-top reuses an existing home activity and removes those
                    // above it, and finishing onboarding keeps Back from returning to it.
                    homeActivity.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    onBoardingActivity.startActivity(homeActivity)
                    onBoardingActivity.finish()
                } catch (fnfe: Exception) {
                    Timber.d(fnfe)
                }
            }
        } else {
            val ctx = requireContext()
            val scanner = CameraController(ctx, this, FennoNixScannerCallback(this))
            documentScanner = scanner
            // Copied to locals so the listener binds with the values as they are now.
            val preview = previewView
            val type = documentType

            val cameraProviderFuture = ProcessCameraProvider.getInstance(ctx)
            // The provider is assigned inside the listener once it is ready, so bindCamera always
            // finds it set.
            cameraProviderFuture.addListener(
                {
                    // The listener runs only after the future completes, so get() returns at once,
                    // and the main executor keeps binding on the UI thread.
                    scanner.cameraProvider = cameraProviderFuture.get()
                    scanner.bindCamera(preview, type)
                },
                ContextCompat.getMainExecutor(ctx)
            )

            setScanMode(true)

            // Queued after the current UI work so the focus overlay redraws once the preview has
            // been laid out.
            previewView.post {
                focusView.invalidate()
            }
        }

        binding.closeButton.setOnClickListener {
            val context = getContext()
            viewModel.onCloseButtonClicked(context)
        }

        binding.troubleScanning.setOnClickListener {
            viewModel.onTroubleScanningClicked()
        }

        binding.close.setOnClickListener {
            activity?.onBackPressed()
        }

        // Disables the trouble-scanning button while loading is true; the subscription joins
        // disposeBag and goes with it.
        viewModel.loading
            .applyIoMainObservable()
            .subscribe { isLoading ->
                if (isLoading) {
                    binding.troubleScanning.isEnabled = false
                } else {
                    binding.troubleScanning.isEnabled = true
                }
            }
            .addToBag(disposeBag)
        // Reapplies the mode from whether the scanner was created, so the denied branch stays in
        // alert mode.
        setScanMode(::documentScanner.isInitialized)

    }

    /** Leaves the scan for the next onboarding question, with no device linked. */
    fun onClickSkip() {
        (activity as? OnBoardingActivity)?.loadNextQuestion()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops every callback and message still queued on handler so none runs after the fragment
        // is gone.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onPause() {
        super.onPause()
        // Also cleared on pause, so queued work does not run while the screen is in the
        // background.
        handler.removeCallbacksAndMessages(null)
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
