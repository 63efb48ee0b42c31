/*
 * Shows help content in a bottom sheet and runs a caller-supplied callback when the user taps
 * contact-us or close. onCreateView inflates layout_help and builds the binding by hand, throwing
 * if any of the five required children is missing. onViewCreated wires the two clicks.
 * onDestroyView clears the binding.
 */
package com.miroro.inhome.core.models.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings as ViewFinder
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.miroro.inhome.R
import hi.FragmentHelpBinding

class HelpDialog( onDismiss: () -> Unit) : BottomSheetDialogFragment() {
    private var binding: FragmentHelpBinding? = null
    /**
     * Exposed as a plain public field to Java callers.
     */
    @JvmField val action = onDismiss
    /**
     * Fragments recreated by the framework are built through this no-argument constructor, so a
     * recreated dialog's callback is an empty lambda.
     */
    constructor() : this({})

    override fun getTheme(): Int = R.style.Theme_LivingDesign_BottomSheet
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Look up the layout's required child views; the last id tried is reported if one is missing
        val view = inflater.inflate(R.layout.layout_help, container, false)
        var missingId = R.id.close
        val close = ViewFinder.findChildViewById(view, R.id.close) as ImageView?
        if (close != null) {
            missingId = R.id.contactUs
            val contactUs = ViewFinder.findChildViewById(view, R.id.contactUs) as TextView?
            if (contactUs != null) {
                missingId = R.id.divider
                // The dividers are bound as plain Views; only their presence is checked.
                val divider = ViewFinder.findChildViewById<View>(view, R.id.divider)
                if (divider != null) {
                    missingId = R.id.divider2
                    val divider2 = ViewFinder.findChildViewById<View>(view, R.id.divider2)
                    if (divider2 != null) {
                        missingId = R.id.title
                        val title = ViewFinder.findChildViewById(view, R.id.title) as TextView?
                        if (title != null) {
                            // The layout's root must be a ConstraintLayout, or this cast throws.
                            val root = view as ConstraintLayout
                            binding = FragmentHelpBinding(
                                    root,
                                    close,
                                    contactUs,
                                    divider,
                                    divider2,
                                    title
                            )
                            return root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding views after they are destroyed; a
        // new one is built in the next onCreateView.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback runs before the dismissal, while the dialog is still showing.
        binding!!.contactUs.setOnClickListener {
            action()
            // Unlike close, this commits the dismissal even if the host's state has already been
            // saved.
            dismissAllowingStateLoss()
        }
        binding!!.close.setOnClickListener {
            action()
            dismiss()
        }
    }



}
