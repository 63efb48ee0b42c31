/*
 * Builds a bottom sheet of installation actions: onCreateView inflates the layout, looks up six
 * child views by id, throws if any is absent, and keeps them in a binding that onViewCreated then
 * wires up. Close dismisses the sheet, reschedule calls modificationRequested, the start-install
 * row calls installationRequested only when showFennoNix is true, and cancel calls cancelRequested
 * through a throttled click stream. The cancel subscription lives in a CompositeDisposable created
 * per view and disposed in onDestroyView, which also drops the binding. Callers hand in the
 * actions through the setters.
 */
package com.miroro.inhome.lock.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.isVisible

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.miroro.inhome.R
import com.miroro.inhome.core.models.extensions.addToBag
import com.miroro.inhome.core.models.extensions.throttleClicks

import ui.events.ViewClickObservable
import views.LayoutRescheduleInstallationBinding
import androidx.viewbinding.ViewBindings as ViewLookup

import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Bottom sheet with close, reschedule and cancel actions, plus a start-install row shown only when
 * showFennoNix is true. Each action defaults to a no-op, so a tap before its setter is called
 * does nothing.
 */
internal class RescheduleInstallationFragment(
    private val showFennoNix: Boolean,
    private val fennoNixEnabled: Boolean
) : BottomSheetDialogFragment() {
    /**
     * Non-null only between a successful onCreateView and onDestroyView; the !! reads in
     * onViewCreated depend on that order.
     */
    private var binding: LayoutRescheduleInstallationBinding? = null
    /**
     * A disposed CompositeDisposable disposes anything added to it later at once, so each new view
     * needs a fresh one.
     */
    private lateinit var disposeBag: CompositeDisposable

    /**
     * The click listeners read these properties when tapped rather than capturing their values, so
     * an action set after the view exists still takes effect.
     */
    @JvmField var modificationRequested: () -> Unit = {}
    internal var cancelRequested: () -> Unit = {}
    private var installationRequested: () -> Unit = {}

    fun setCancelRequested(action: () -> Unit) {
        cancelRequested = action
    }

    fun setInstallationRequested(action: () -> Unit) {
        installationRequested = action
    }

    fun setModificationRequested(action: () -> Unit) {
        modificationRequested = action
    }

    override fun onCreateView(
        inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.layout_reschedule_installation, group, false)
        // Tracks the id of the child view being looked up, for the error message
        var missingId = R.id.cancel
        // Each lookup first stores its id in missingId, so the throw below names the first view
        // not found; for example, if cancel and close exist but reschedule does not, the message
        // names R.id.reschedule.
        val cancel = ViewLookup.findChildViewById(view, R.id.cancel) as TextView?
        if (cancel != null) {
            missingId = R.id.close
            val close = ViewLookup.findChildViewById(view, R.id.close) as ImageView?
            if (close != null) {
                missingId = R.id.reschedule
                val reschedule = ViewLookup.findChildViewById(view, R.id.reschedule) as TextView?
                if (reschedule != null) {
                    missingId = R.id.startInstall
                    val startInstall = ViewLookup.findChildViewById(view, R.id.startInstall) as TextView?
                    if (startInstall != null) {
                        missingId = R.id.startInstallSeparator
                        val startInstallSeparator =
                            ViewLookup.findChildViewById(view, R.id.startInstallSeparator) as View?
                        if (startInstallSeparator != null) {
                            missingId = R.id.title
                            val title = ViewLookup.findChildViewById(view, R.id.title) as TextView?
                            if (title != null) {
                                // The root is cast to LinearLayout, so a layout with another root
                                // type fails here with a ClassCastException.
                                val newBinding = LayoutRescheduleInstallationBinding(
                                    view as LinearLayout,
                                    cancel,
                                    close,
                                    reschedule,
                                    startInstall,
                                    startInstallSeparator,
                                    title
                                )
                                binding = newBinding
                                return newBinding.root
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Ends the cancel subscription so taps can no longer reach cancelRequested once the view
        // is gone.
        disposeBag.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        disposeBag = CompositeDisposable()

        // Close only dismisses the sheet and calls none of the actions.
        binding!!.close.setOnClickListener { dismiss() }
        binding!!.reschedule.setOnClickListener { modificationRequested() }

        //Grocery Box
        if (showFennoNix) {
            // When fennoNixEnabled is false, startInstall keeps its layout text and drawables
            // but is still shown.
            if (fennoNixEnabled) {
                binding!!.startInstall.text = context?.getString(R.string.set_up_my_grocery_box)

                // Arguments are left, top, right, bottom; 0 leaves that side without a drawable.
                binding!!.startInstall.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_fennonix,
                    0,
                    R.drawable.living_design_ic_chevron_right,
                    0
                )
            }
            // When showFennoNix is false these two views are never touched, so their visibility is
            // whatever the layout declares.
            binding!!.startInstallSeparator.isVisible = true
            binding!!.startInstall.isVisible = true

            binding!!.startInstall.setOnClickListener {
                installationRequested()
            }
        }
        // Only cancel goes through throttleClicks; the subscription is put in disposeBag so
        // onDestroyView ends it.
        ViewClickObservable(binding!!.cancel)
            .throttleClicks()
            .subscribe {
                cancelRequested()
            }.addToBag(disposeBag)
    }

    override fun getTheme(): Int {
        return R.style.Theme_LivingDesign_BottomSheet
    }
}
