/*
 * Shows a bottom sheet that tells the user about doorstep delivery, naming the lock location
 * passed in the fragment arguments, with a dismiss button and a close cross. onCreateView injects
 * dependencies and inflates and binds the layout by hand. onViewCreated fills the text and sets
 * the listeners. onDestroyView clears the binding, so the binding exists only while the view does.
 * onActivityCreated opens the sheet fully expanded.
 */
package com.miroro.inhome.delivery

import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.miroro.inhome.R
import androidx.viewbinding.ViewBindings as BindingUtils
import app.ui.ActionClickDispatcher
import onboarding.handlers.ClickDispatcher
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import views.DoorstepOptoutBinding

class DoorstepDialogFragment : BottomSheetDialogFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; onViewCreated relies on onCreateView
     * having set it first.
     */
    private var binding: DoorstepOptoutBinding? = null
    /**
     * Read once, on first access, from the "lockLocation" argument; it stays null if there are no
     * arguments or no such key.
     */
    private val lockLocation: String? by lazy { arguments?.getString("lockLocation") }

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    /**
     * Puts the sheet's behavior in STATE_EXPANDED so the dialog opens at full height; the safe
     * calls make this do nothing when there is no dialog.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (dialog as BottomSheetDialog?)?.behavior?.apply { state = BottomSheetBehavior.STATE_EXPANDED }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection runs before the view is built, so analyticsTracker is set by the time any view
        // code runs.
        AndroidSupportInjection.inject(this)
       val fragmentView = layoutInflater.inflate(R.layout.doorstep_optout_bottomdialog, null, false)
            // Tracks the view being looked up so a missing one can be reported by name
            var missingId = R.id.buttonDismiss
            // The lookups run in a fixed order and missingId moves to each view just before its
            // lookup. For example, if close_cross is absent, missingId is still R.id.close_cross
            // when control falls through to the throw.
            val buttonDismiss = BindingUtils.findChildViewById<Button>(fragmentView, R.id.buttonDismiss)
            if (buttonDismiss != null) {
                missingId = R.id.close_cross
                val closeCross = BindingUtils.findChildViewById<ImageView>(fragmentView, R.id.close_cross)
                if (closeCross != null) {
                    missingId = R.id.deliveriesConfirm
                    val deliveriesConfirm = BindingUtils.findChildViewById<TextView>(fragmentView, R.id.deliveriesConfirm)
                    if (deliveriesConfirm != null) {
                        missingId = R.id.fridgeImage
                        val fridgeImage = BindingUtils.findChildViewById<ImageView>(fragmentView, R.id.fridgeImage)
                        if (fridgeImage != null) {
                            missingId = R.id.view
                            val view: View? = BindingUtils.findChildViewById<View>(fragmentView, R.id.view)
                            if (view != null) {
                                // The layout's root must be a ConstraintLayout, or this cast
                                // throws ClassCastException.
                                val root = fragmentView as ConstraintLayout
                                binding = DoorstepOptoutBinding(root, buttonDismiss, closeCross, deliveriesConfirm, fridgeImage, view)
                                return root
                            }
                        }
                    }
                }
            }
        // Reached only when one of the five lookups returned null.
        throw NullPointerException("Missing required view with ID: " + fragmentView.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
       binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lock location fills the format argument of the confirm string; a null location is
        // passed through to the formatter as it is.
        binding!!.deliveriesConfirm.text = resources.getString(R.string.doorstep_confirm_dialog,lockLocation)
        binding!!.buttonDismiss.setOnClickListener(ActionClickDispatcher(this, 2))
        binding!!.closeCross.setOnClickListener(ClickDispatcher(this, 4))

    }
}
