/*
 * Shows a message dialog whose text is carried in the fragment's arguments.
 */
package us.zoom.contactscenter.im.view.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialogFragment
import us.zoom.contactscenter.R
import us.zoom.contactscenter.app.widget.ZMAlertDialog

/** A message with an OK button (the file restrictions' notices). */
class SimpleMessageDialog : AppCompatDialogFragment() {
    /**
     * The message is read from the arguments, so a recreated dialog shows the same text; the OK
     * button has no listener and only closes it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        ZMAlertDialog.Builder(requireContext())
            .setMessage(requireArguments().getString(ARG_MESSAGE))
            .setPositiveButton(R.string.zm_btn_ok, null)
            .create()

    companion object {
        private const val ARG_MESSAGE = "message"

        // Stores the message under the private key that onCreateDialog reads.
        @JvmStatic
        fun newInstance(message: String): SimpleMessageDialog =
            SimpleMessageDialog().apply { arguments = Bundle().apply { putString(ARG_MESSAGE, message) } }
    }
}
