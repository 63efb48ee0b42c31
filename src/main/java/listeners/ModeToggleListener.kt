/*
 * Turns the checked state into three settings together: the controller's document type, the
 * scanner view's focus shape and the hint text.
 */
package listeners

import android.widget.CompoundButton
import app.identity.documents.DocumentType
import com.miroro.inhome.R
import com.miroro.inhome.alcohol_delivery.CameraViewActivity
import com.miroro.inhome.scanner.FocusView
import databinding.CameraViewBinding

/** Switches the ID scan between a licence's barcode (off) and a passport's text lines (on). */
class ModeToggleListener(
    private val activity: CameraViewActivity,
    private val binding: CameraViewBinding
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isPassport: Boolean) {
        val type = if (isPassport) DocumentType.PassportType else DocumentType.LicenseType
        // The safe call skips the type change while the activity has no controller; the focus
        // shape and hint still change.
        activity.cameraController?.selectDocumentType(type)
        binding.scannerView.setFocusType(if (isPassport) FocusView.FocusType.Square else FocusView.FocusType.Wide)
        binding.scanTypeText.setText(if (isPassport) R.string.scanning_passport_hint else R.string.scanning_license_hint)
    }
}
