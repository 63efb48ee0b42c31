/*
 * Handles scanner results during onboarding by updating the fragment's status views. On failure it
 * shows the error and may schedule a skip. A QR code ending in 'B' is passed to the onboarding
 * activity, which then loads the next question. The camera is released and the done button
 * replaces skip. Document scans are ignored. A failure from any step of QR handling is reported as
 * an invalid QR code.
 */
package app.onboarding

import android.annotation.SuppressLint
import android.view.View
import app.core.fadeInView
import app.scanner.ScanCallback
import com.miroro.inhome.R
import com.miroro.inhome.onboarding.OnBoardingActivity
import com.miroro.inhome.onboarding.fennonix.FennoNixScannerFragment
import com.miroro.inhome.scanner.model.DocumentData
import com.miroro.inhome.scanner.model.DocumentReaderError

class FennoNixScannerCallback(val fragment: FennoNixScannerFragment) : ScanCallback {

    override fun onScanFailed(failure: DocumentReaderError.ScannerFailure) {
        fragment.binding.scanComplete.fadeInView(300)
        // A skip is scheduled 1500 ms later only if the view's alpha is still 0 right after the
        // 300 ms fade starts.
        if (fragment.binding.scanComplete.alpha == 0f) {
            fragment.handler.postDelayed({ fragment.onClickSkip() }, 1500)
        }
        fragment.binding.scanComplete.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_failed, 0, 0, 0)
        // The leading space sits between the failure icon and the message text.
        fragment.binding.scanComplete.text = " " + failure.message
    }

    override fun onDocumentScanned(data: DocumentData) = Unit

    @SuppressLint("UseCompatLoadingForColorStateLists")
    override fun onQrCodeScanned(code: String) = try {
        // With no delimiters, split returns the whole code as one element. first therefore throws
        // unless the code ends in 'B': "A12B" passes, "A12C" reaches the catch.
        val lrn = code.split(*charArrayOf()).first { item -> item.endsWith('B') }
        // lrn is the whole code, ending in 'B', so this check sees a non-empty string.
        if (!lrn.split(*charArrayOf()).first().isEmpty()) {
            (fragment.activity as OnBoardingActivity).viewModel.pendingInput = code
            (fragment.activity as OnBoardingActivity).loadNextQuestion()

            // Release the camera once a valid code has been read.
            val scannerManager = fragment.cameraXScannerManager
            scannerManager.cameraProvider?.unbindAll()
            // The provider and camera references are cleared after unbinding, so the manager no
            // longer holds either.
            scannerManager.cameraProvider = null
            scannerManager.camera = null

            fragment.binding.run {
                scanComplete.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_filled, 0, 0, 0)
                scanComplete.alpha = 1.0f
                scanComplete.text = scanComplete.resources.getString(R.string.scan_complete)
                deviceLinkedText.text = fragment.resources.getString(R.string.device_linked)
                // Done becomes visible and clickable. Skip is hidden and disabled.
                doneButton.visibility = View.VISIBLE
                doneButton.isClickable = true
                skipButton.visibility = View.INVISIBLE
                skipButton.isClickable = false
                // Cancels the delayed skip that onScanFailed may have posted.
                fragment.handler.removeCallbacksAndMessages(null)
            }
        } else {
            onScanFailed(DocumentReaderError.ScannerFailure("Invalid QR code"))
        }
    } catch (ignore: Throwable) {
        // Any exception, including the activity cast failing, ends up as the same failure message.
        onScanFailed(DocumentReaderError.ScannerFailure("Invalid QR code"))
    }
}
