/*
 * Shows one customer instruction in a bottom sheet dialog that opens fully expanded. onCreateView
 * inflates the layout and builds the binding from its child views. onViewCreated fills those views
 * from the instruction type's resource ids and wires the button to the type's onClickAction.
 * onDestroyView drops the binding.
 */
package com.miroro.inhome.delivery.instructions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.miroro.inhome.R
import com.miroro.inhome.core.models.extensions.setVisible
import databinding.FragmentInstructionBinding

class CustomerSupportInstruction : BottomSheetDialogFragment() {

    /**
     * Read lazily from the arguments under "single_instructions_type". It is null when there are
     * no arguments or no parcelable under that key; then the views keep their layout defaults and
     * the button does nothing.
     */
    val instructionsType : CustomerInstructionsType? by lazy {
        arguments?.getParcelable("single_instructions_type")
    }

    private var binding: FragmentInstructionBinding? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (dialog as BottomSheetDialog?)?.let { bottomSheet ->
            bottomSheet.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun getTheme(): Int = R.style.Theme_LivingDesign_BottomSheet

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = layoutInflater.inflate(R.layout.fragment_single_instruction, null, false)
        // Each lookup throws NullPointerException naming the missing id. A layout lacking image,
        // startFulfillment, subTitle or title therefore fails at view creation.
        val image = ViewBindings.findChildViewById<ImageView>(view, R.id.image)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.image))
        val startFulfillment = ViewBindings.findChildViewById<Button>(view, R.id.startFulfillment)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.startFulfillment))
        val subTitle = ViewBindings.findChildViewById<TextView>(view, R.id.subTitle)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.subTitle))
        val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.title))
        binding = FragmentInstructionBinding(view as ConstraintLayout, image, startFulfillment, subTitle, title)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so no view references outlive the view. The !! uses in onViewCreated rely on
        // onCreateView having set it first.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        instructionsType?.let { type ->
            val binding = binding!!
            binding.image.setImageDrawable(ContextCompat.getDrawable(requireContext(), type.iconResId))
            binding.title.text = context?.getText(type.titleResId)
            if (type.subtitleResId != null) {
                binding.subTitle.text = context?.getText(type.subtitleResId)
            } else {
                binding.subTitle.setVisible(false)
            }
            binding.startFulfillment.text = context?.getText(type.buttonResId)
        }

        binding!!.startFulfillment.setOnClickListener {
            // Runs the type's action with the fragment's context; for ReturnInstruction this opens
            // the returns page.
            instructionsType?.onClickAction?.invoke(requireContext())
        }
    }

    companion object {
        const val ZERO_CONSTANT = 0
    }
}
