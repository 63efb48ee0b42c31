/*
 * Shows a bottom sheet with one text field, choosing its title, subtitle and hint from the
 * DIALOG_TYPE argument and prefilling the field from VALUE. The view binding is created in
 * onCreateView, read in onViewCreated and cleared in onDestroyView, so it exists only while the
 * view does. Both the keyboard action and the save button hand the entered text to
 * newLocationAdded and then dismiss the sheet.
 */
package com.miroro.inhome.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.miroro.inhome.R
import com.miroro.inhome.onboarding.databinding.LayoutDeliveryQuestionDialogBinding
import onboarding.EditorActionCallback
import util.hideKeyboard
import util.showKeyboard

class DeliveryQuestionDialog : BottomSheetDialogFragment() {

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    /**
     * Receives the submitted text. It defaults to a no-op, so input is dropped unless the caller
     * assigns it before the user submits.
     */
    var newLocationAdded: (String) -> Unit = { }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = LayoutDeliveryQuestionDialogBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    /**
     * Supplies the style used when the bottom sheet dialog is built.
     */
    override fun getTheme(): Int {
        return R.style.Theme_LivingDesign_BottomSheet
    }

    /**
     * Nullable so the fragment holds no views after onDestroyView; onViewCreated relies on
     * onCreateView having set it first.
     */
    private var binding: LayoutDeliveryQuestionDialogBinding? = null

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = this.binding!!
        // An absent or unlisted DIALOG_TYPE matches no branch and leaves the title, subtitle and
        // hint as the layout defines them. Only the DESCRIPTION type takes its title from the
        // TITLE argument.
        when (arguments?.getString("DIALOG_TYPE")) {
            "DESCRIPTION" -> {
                binding.title.text = arguments?.getString("TITLE")
                binding.subTitle.text = resources.getString(R.string.add_location_subtitle)
                binding.descriptionContainer.hint =
                    resources.getString(R.string.add_location_hint)
            }
            "KEYPAD" -> {
                binding.title.text = resources.getString(R.string.enter_new_door)
                binding.subTitle.visibility = View.GONE
                binding.descriptionContainer.hint =
                    resources.getString(R.string.add_new_door_hint)
            }
            "LOCATION" -> {
                binding.title.text = resources.getString(R.string.enter_new_location)
                binding.subTitle.text =
                    resources.getString(R.string.add_location_subtitle_find)

                binding.descriptionContainer.hint = resources.getString(R.string.add_location_hint)
            }
            "GROCERY_BOX" -> {
                binding.title.text = resources.getString(R.string.enter_new_location)
                binding.subTitle.text =
                    resources.getString(R.string.add_new_grocery_box_location_subtitle)
                binding.descriptionContainer.hint =
                    resources.getString(R.string.add_location_grocery_box_hint)
            }
            "LEVEL_LOCK" -> {
                binding.title.text = resources.getString(R.string.enter_new_location)
                binding.subTitle.visibility = View.GONE
                binding.descriptionContainer.hint =
                    resources.getString(R.string.add_location_level_lock_hint)
            }
        }

        val description = arguments?.getString("VALUE")

        val editTextDescription = binding.editTextDescription
        description?.also {
            editTextDescription.setText(description)
            // Moves the cursor past the prefilled text so typing appends to it. For example, VALUE
            // "Garage" has length 6, so the selection is set to 6.
            editTextDescription.text?.length?.also {
                editTextDescription.setSelection(it)
            }
        }

        // The keyboard is requested 300 ms after view setup, posted on the field's own message
        // queue rather than opened during onViewCreated.
        editTextDescription.postDelayed({
            editTextDescription.showKeyboard()
        }, 300)

        // The editor action and the save button run the same three steps: hide the keyboard,
        // report the current text (which may be empty) and dismiss.
        editTextDescription.setOnEditorActionListener(EditorActionCallback {
            editTextDescription.hideKeyboard()
            newLocationAdded(editTextDescription.text.toString())
            dismiss()
        })
        binding.save.setOnClickListener {
            editTextDescription.hideKeyboard()
            newLocationAdded(editTextDescription.text.toString())
            dismiss()
        }
    }
}
