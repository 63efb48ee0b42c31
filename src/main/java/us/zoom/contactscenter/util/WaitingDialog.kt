/*
 * Shows a progress dialog whose message and cancelability come from the fragment arguments that
 * one of the two factories sets. A touch outside never closes it.
 */
package us.zoom.contactscenter.util

import android.app.Dialog
import android.app.ProgressDialog
import android.os.Bundle
import us.zoom.contactscenter.fragment.BaseDialogFragment

/** A spinner with a message while something runs; [DialogUtils] shows and dismisses it by tag. */
class WaitingDialog : BaseDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        // A stored string wins; otherwise the resource id is resolved. newInstance(null, …) stores
        // neither, and a resource id of 0 is skipped, so both leave the message null.
        val text = args.getString(ARG_TEXT) ?: args.getInt(ARG_TEXT_RES).takeIf { it != 0 }?.let { getString(it) }
        // This flag governs dismissal by the back button, because outside touches are already
        // turned off below.
        isCancelable = args.getBoolean(ARG_CANCELABLE)
        return ProgressDialog(requireContext()).apply {
            setMessage(text)
            setCanceledOnTouchOutside(false)
        }
    }

    /**
     * These base-class hooks stay empty because the dialog has no views of its own to set up.
     */
    override fun setupViews() {}
    override fun setupListeners() {}
    override fun initLiveData() {}
    override fun releaseBinding() {}

    companion object {
        private const val ARG_TEXT = "text"
        private const val ARG_TEXT_RES = "textRes"
        private const val ARG_CANCELABLE = "cancelable"

        @JvmStatic
        fun newInstance(textResId: Int, cancelable: Boolean): WaitingDialog = WaitingDialog().apply {
            arguments = Bundle().apply { putInt(ARG_TEXT_RES, textResId); putBoolean(ARG_CANCELABLE, cancelable) }
        }

        @JvmStatic
        fun newInstance(text: String?, cancelable: Boolean): WaitingDialog = WaitingDialog().apply {
            arguments = Bundle().apply { putString(ARG_TEXT, text); putBoolean(ARG_CANCELABLE, cancelable) }
        }
    }
}
