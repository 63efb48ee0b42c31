/*
 * Shows an error message in a bottom sheet whose close and action buttons both just dismiss it.
 * onCreateView inflates layout_error and builds the binding by hand, throwing if a required child
 * is absent. onViewCreated then fills the message from the "arg_error_body" argument.
 */
package com.miroro.inhome.core.models.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings as ViewFinder
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.miroro.inhome.R
import hi.FragmentInstructionBinding

class ErrorDialog() : BottomSheetDialogFragment() {
    private var binding: FragmentInstructionBinding? = null
    /**
     * Read once on first use; null when there are no arguments or the key is absent.
     */
    private val errorBody by lazy { arguments?.getString("arg_error_body") }
    override fun getTheme(): Int = R.style.Theme_LivingDesign_BottomSheet

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Look up the layout's required child views; the last id tried is reported if one is missing
        val view = inflater.inflate(R.layout.layout_error, container, false)
        var missingId = R.id.actionButton
        val actionButton = ViewFinder.findChildViewById(view, R.id.actionButton) as Button?
        if (actionButton != null) {
            missingId = R.id.close
            val close = ViewFinder.findChildViewById(view, R.id.close) as ImageView?
            if (close != null) {
                missingId = R.id.errorMessage
                val errorMessage = ViewFinder.findChildViewById(view, R.id.errorMessage) as TextView?
                if (errorMessage != null) {
                    missingId = R.id.errorTitle
                    val errorTitle = ViewFinder.findChildViewById(view, R.id.errorTitle) as TextView?
                    if (errorTitle != null) {
                        // The layout's root must be a LinearLayout, or this cast throws.
                        val root = view as LinearLayout
                        binding = FragmentInstructionBinding(root, actionButton, close, errorMessage, errorTitle)
                        return root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        // Reaching here means one lookup returned null, and missingId names that child.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null body falls back to the try_later string; an empty string is shown as it is.
        val errorBody = errorBody ?: getString(R.string.try_later)
        // The binding was set in onCreateView, which runs before this for the same view.
        binding!!.errorMessage.text = errorBody
        binding!!.close.setOnClickListener {
            dismiss()
        }
        // The action button does no more than the close icon.
        binding!!.actionButton.setOnClickListener {
            dismiss()
        }
    }

}
