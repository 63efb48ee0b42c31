/*
 * A non-cancelable, dimmed loading dialog. onCreateView inflates the layout, binds the message
 * text and spinner by hand, and throws if either view is missing. onViewCreated fills in the
 * message from the "message" argument, and onStart dims the content behind the window. showLoading
 * changes the text while the view exists.
 */
package app.inhome.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import app.inhome.databinding.LoadingOverlayDialogBinding
import androidx.viewbinding.ViewBindings as ViewBindingUtils
import com.miroro.inhome.R
import living.design.widget.Spinner

class LoadingOverlayDialogFragment : DialogFragment() {

    companion object {
        const val DEFAULT_THEME = 0
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null outside that span.
     */
    var binding: LoadingOverlayDialogBinding? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)

        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCancelable(false)
        val view = inflater.inflate(R.layout.loading_overlay_dialog, container, false)
        // Id of the view reported when a required view is missing
        var missingViewId = co.evmeto.sdk.R.id.message
        val message = ViewBindingUtils.findChildViewById(view, co.evmeto.sdk.R.id.message) as TextView?
        if (message != null) {
            // The message view was found, so any later failure is the missing spinner, and the
            // reported id moves to it.
            missingViewId = R.id.spinner
            val spinner = ViewBindingUtils.findChildViewById(view, R.id.spinner) as Spinner?
            if (spinner != null) {
                val rootView = view as ConstraintLayout
                binding = LoadingOverlayDialogBinding(rootView, message, spinner)
                return rootView
            }
        }
        val missingId = view.resources.getResourceName(missingViewId)
        // Reached when either lookup returns null; names the first required view that was not
        // found.
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        val windowParams = dialog?.window?.attributes
        windowParams?.apply {
            dimAmount = 0.45f
            // OR keeps the window's existing flags while adding dimming, and the attributes are
            // written back so the change takes effect.
            flags = windowParams.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            dialog?.window?.attributes = windowParams
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Non-null here because onCreateView returns only after setting binding; if the argument
        // is absent, the text is empty.
        binding!!.message.text = arguments?.getString("message") ?: ""
    }

    /** Shows a new message on the overlay that is already up. */
    fun showLoading(message: String) {
        // Does nothing once the view is destroyed, since binding is then null.
        binding?.message?.text = message
    }
}
