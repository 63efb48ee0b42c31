/*
 * Shows a bottom-sheet dialog holding a horizontal, page-snapping carousel of icon-and-text cards,
 * with a close icon and a dismiss button that both close it. The view binding is assembled by hand
 * in onCreateView and cleared in onDestroyView, so binding!! is valid only between those two
 * calls. The card list is chosen from the VelveRexType passed in the arguments.
 */
package com.miroro.inhome.lock.view

import adapter.VelveRexAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.miroro.inhome.R
import androidx.viewbinding.ViewBindings.findChildViewById
import databinding.InfoCarouselBottomSheetBinding
import velverex.VelveRexModel

class VelveRexFragment : BottomSheetDialogFragment() {

    override fun getTheme(): Int = R.style.Theme_LivingDesign_BottomSheet

    /**
     * Runs once the dialog exists and sets the sheet fully expanded rather than collapsed; with no
     * dialog it returns early.
     */
    override fun onActivityCreated(savedInstanceState : Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val dialog = this.dialog ?: return
        (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private var binding : InfoCarouselBottomSheetBinding? = null

    /**
     * Read lazily on first access from the "carousel_type" argument. It is null when there are no
     * arguments or no such entry, and null selects the default card list.
     */
    private val carouselType : VelveRexType? by lazy {
        arguments?.getParcelable<VelveRexType>("carousel_type")
    }

    override fun onCreateView(
        inflater : LayoutInflater,
        container : ViewGroup?,
        savedInstanceState : Bundle?
    ) : View {
        val view = inflater.inflate(R.layout.info_carousel_bottom_sheet, container, false)
        // Tracks the view being looked up so a missing one can be reported by name
        var missingId = R.id.close
        // Lookups run close, dismiss, velveRex; the first one missing stops the chain and is
        // the one reported.
        val close = findChildViewById(view, R.id.close) as ImageView?
        if (close != null) {
            missingId = R.id.dismiss
            val dismiss = findChildViewById(view, R.id.dismiss) as Button?
            if (dismiss != null) {
                missingId = R.id.velveRex
                val velveRex = findChildViewById(view, R.id.velveRex) as RecyclerView?
                if (velveRex != null) {
                    // The inflated root must be a ConstraintLayout, or this cast throws.
                    val root = view as ConstraintLayout
                    binding = InfoCarouselBottomSheetBinding(root, close, dismiss, velveRex)
                    return root
                }
            }
        }
        // For example, if close is found but dismiss is missing, missingId is R.id.dismiss and its
        // full resource name goes into the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        // PagerSnapHelper makes the horizontal list settle on one card at a time after a fling or
        // drag.
        val layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
        binding!!.velveRex.layoutManager = layoutManager
        PagerSnapHelper().apply {
            attachToRecyclerView(binding!!.velveRex)
        }
        binding!!.dismiss.setOnClickListener {
            dismiss()
        }
        binding!!.close.setOnClickListener {
            dismiss()
        }
        // Acuity scheduling gets four cards, including the clock card; OnTech scheduling and a
        // missing type get the same list without it.
        binding!!.velveRex.adapter = if (carouselType == VelveRexType.AcuityInstallationScheduled) {
            VelveRexAdapter(
                listOf(
                    VelveRexModel(R.drawable.ic_wrench, R.string.what_to_except_1, true),
                    VelveRexModel(R.drawable.ic_clock, R.string.what_to_except_2),
                    VelveRexModel(R.drawable.ic_placeholder, R.string.what_to_except_3),
                    VelveRexModel(R.drawable.ic_lock_info_icon, R.string.what_to_except_4)
                ),
                1
            )
        } else {
            VelveRexAdapter(
                listOf(
                    VelveRexModel(R.drawable.ic_wrench, R.string.what_to_except_1, true),
                    VelveRexModel(R.drawable.ic_placeholder, R.string.what_to_except_3),
                    VelveRexModel(R.drawable.ic_lock_info_icon, R.string.what_to_except_4)
                ),
                1
            )
        }

    }
}
