/*
 * Base class for bottom sheet dialog fragments whose sheet opens fully expanded, cannot be
 * dragged, and closes its dialog once hidden. onCreateDialog builds a ZMBottomSheetDialog and
 * configures the sheet's behavior when the dialog is shown. Subclasses supply the lifecycle hooks:
 * onViewCreated calls five of them in a fixed order, and onDestroyView runs the two clear hooks
 * around the superclass teardown. showIfNeeded and the overridden dismiss guard against
 * fragment-state errors and swallow their exceptions.
 */
package us.zoom.contactscenter.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import us.zoom.contactscenter.R
import com.google.android.material.bottomsheet.BottomSheetBehavior as ZMBaseBottomSheetBehavior
import us.zoom.contactscenter.im.view.dialog.BaseBottomSheetDialog as ZMBottomSheetDialog

abstract class CCBaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    companion object {
        private const val TAG = "CCBaseBottomSheetDialogFragment"

        /**
         * Called from the show listener. If the dialog is not a ZMBottomSheetDialog, the cast
         * throws and the catch leaves the sheet at its default behavior. The sheet is made
         * hideable so that it can reach STATE_HIDDEN, and the callback turns that state into a
         * dismiss so a hidden sheet does not leave an empty dialog behind.
         */
        private fun setupBottomSheet(dialogInterface: DialogInterface) {
            try {
                val dialog = dialogInterface as ZMBottomSheetDialog
                val behavior = dialog.behavior
                behavior.state = ZMBaseBottomSheetBehavior.STATE_EXPANDED
                behavior.isHideable = true
                behavior.setDraggable(false)
                behavior.addBottomSheetCallback(object : ZMBaseBottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        if (newState == ZMBaseBottomSheetBehavior.STATE_HIDDEN) {
                            dialog.dismiss()
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {

                    }
                })
            } catch (e: Exception) {
                // do nothing here
            }
        }
    }

    abstract fun clearBeforeDestroyView()

    abstract fun clearAfterDestroyView()

    abstract fun initViews()

    abstract fun initListeners()

    abstract fun setupObservers()

    abstract fun initData()

    abstract fun loadData()

    /**
     * This is passed as the third argument of the dialog constructor. Kotlin members are final
     * unless marked open, so every subclass passes 0.
     */
    fun defaultTheme() = 0

    /**
     * After the normal dismiss, dismissAllowingStateLoss is also attempted while the fragment is
     * still added and its state is not yet saved. Any exception from that attempt is dropped.
     */
    override fun dismiss() {
        super.dismiss()
        if (isAdded && !isStateSaved) {
            try {
                super.dismissAllowingStateLoss()
            } catch (e: Exception) {
                // ignore
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = ZMBottomSheetDialog(
            requireContext(),
            R.style.ZMDialog_Material_Transparent_FitKeyboard,
            defaultTheme()
        )
        // The behavior is configured on show rather than here, so the setup runs against the sheet
        // of the dialog as displayed.
        dialog.setOnShowListener { dialogInterface -> setupBottomSheet(dialogInterface) }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return super.onCreateView(inflater, container, savedInstanceState)

    }

    /**
     * clearBeforeDestroyView runs while the view still exists. clearAfterDestroyView runs only
     * after the superclass has torn the view down.
     */
    override fun onDestroyView() {
        clearBeforeDestroyView()
        super.onDestroyView()
        clearAfterDestroyView()
    }

    /**
     * Observers are attached before loadData, so anything that loadData publishes reaches
     * observers that are already in place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initListeners()
        initData()
        setupObservers()
        loadData()
    }

    /**
     * Nothing is shown when there is no manager, when either this fragment or the manager has
     * saved its state, or when the fragment is already added, which prevents a second add. showNow
     * commits synchronously under the shared TAG, and any failure is ignored.
     */
    fun showIfNeeded(fm: FragmentManager?) {
        if (fm != null && !isStateSaved && !fm.isStateSaved && !isAdded) {
            try {
                showNow(fm, TAG)
            } catch (e: Exception) {
                // ignore
            }
        }
    }

}
