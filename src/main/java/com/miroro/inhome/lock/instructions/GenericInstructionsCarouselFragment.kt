/*
 * Shows a list of instruction steps as a bottom sheet that opens fully expanded and pages
 * horizontally one step at a time. The caller puts an InstructionsType in the arguments under
 * INSTRUCTIONS_TYPE, and instructionType reads it lazily. onViewCreated then uses its titleRes for
 * the button text and its steps for the InstructionsAdapter. onCreateView must run before
 * onViewCreated, because it creates the binding that onViewCreated dereferences with !!.
 */
package com.miroro.inhome.lock.instructions

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import androidx.recyclerview.widget.PagerSnapHelper
import carousel.InstructionsAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.miroro.inhome.R
import androidx.viewbinding.ViewBindings.findChildViewById
import app.ui.binding2.RecyclerBinding

class GenericInstructionsCarouselFragment : BottomSheetDialogFragment() {

    private var binding: RecyclerBinding? = null

    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * Null when no arguments were set or nothing is stored under INSTRUCTIONS_TYPE. In that case
     * the title stays empty and the carousel gets no adapter.
     */
    val instructionType: InstructionsType? by lazy {
        arguments?.getParcelable(INSTRUCTIONS_TYPE)
    }

    override fun getTheme(): Int {
        return R.style.Theme_LivingDesign_BottomSheet
    }

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        val dialog: Dialog? = this.dialog
        // BottomSheetDialogFragment supplies a BottomSheetDialog, so the cast holds. Forcing
        // STATE_EXPANDED shows the whole sheet at once instead of its collapsed height.
        if (dialog != null) {
            (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_generic_instructions, container, false)
        // Tracks which required view is being looked up, for the error message
        var id = R.id.actionButton
        // The three views are looked up in order. The first one that is missing leaves its ID in
        // id, and that resource name goes into the exception below.
        val button = findChildViewById(view, R.id.actionButton) as Button?
        if (button != null) {
            id = R.id.carousel
            val carousel = findChildViewById(view, R.id.carousel) as RecyclerView?
            if (carousel != null) {
                id = R.id.close
                val close = findChildViewById(view, R.id.close) as ImageView?
                if (close != null) {
                    binding = RecyclerBinding(view as ConstraintLayout, button, carousel, close, 0)
                    return binding!!.container
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        // A horizontal list with a PagerSnapHelper settles on one whole step after each swipe
        // instead of stopping between items.
        val layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
        binding!!.recyclerView.layoutManager = layoutManager
        val snapHelper: SnapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding!!.recyclerView)
        (binding!!.topView as Button).text = instructionType?.titleRes?.let { view.resources.getString(it) }
        (binding!!.topView as View).setOnClickListener { dismiss() }
        (binding!!.bottomView as View).setOnClickListener { dismiss() }
        // With no instructionType the adapter is null, so the carousel shows nothing. Either of
        // the two views wired above still dismisses the sheet.
        val adapter = instructionType?.let { InstructionsAdapter(it.steps, 0) }
        this.binding!!.recyclerView.adapter = adapter
    }

    companion object {
        /**
         * FennoNixInstallationListItemBind8 stores the type under this same literal, so the two
         * must stay equal.
         */
        const val INSTRUCTIONS_TYPE: String = "instructions_type"
    }
}
