/*
 * Shows a full-screen, non-cancellable dialog that reports the progress of a lock firmware update
 * and lets the host react to a retry request. The layout is inflated by hand into a
 * ProgressBinding kept in a field, which showInProgress and showSuccess read, so those two may
 * only run between onCreateView and onDestroy. The lock category passed in the arguments picks the
 * title and status strings. A back press opens a confirmation dialog instead of closing this one,
 * and callers set retryListener to receive retry taps.
 */
package com.miroro.inhome.lock

import analytics.AnalyticsTracker2
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings as ViewFinder
import app.ui.binding2.ProgressBinding
import com.miroro.inhome.R
import com.miroro.inhome.core.models.views.MessageDialog
import com.miroro.inhome.data.models.Lock

class LockFirmwareUpdateDialog : DialogFragment() {

    lateinit var analyticsTracker: AnalyticsTracker2

    /**
     * Non-null from a successful onCreateView until onDestroy; every !! access below depends on
     * that window.
     */
    internal var binding: ProgressBinding? = null

    /**
     * Read once, on first access, from the "lock_category" argument. It is null when there are no
     * arguments or no such entry, and then the category-specific text is left as it is.
     */
    private val lockCategory: Lock.Category? by lazy {
        arguments?.getParcelable<Lock.Category>("lock_category")
    }
    /**
     * Called from the retry button. The click handler reads this property at click time, so a
     * listener assigned after the view exists still takes effect.
     */
    var retryListener: () -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onCreateDialog, because the theme passed to the Dialog there is the one
        // set here.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.full_screen_dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireContext(), theme) {
            /**
             * Replaces the default back handling, so a back press never cancels this dialog
             * directly. The fragment's dialog closes from here only through the second callback
             * passed to setPrimaryActionWithDismiss below.
             */
            override fun onBackPressed() {
                val dialog = MessageDialog.Builder(
                    title = requireContext().getString(R.string.cancel_update_firmware_title),
                    dismissLabel = requireContext().getString(R.string.yes)
                ).apply {
                    message = requireContext().getString(R.string.cancel_update_firmware_subtitle)
                    actionLabel = requireContext().getString(R.string.continue_update)
                    setPrimaryActionWithDismiss({ }, {
                        this@LockFirmwareUpdateDialog.dialog?.dismiss()
                    })
                }.build()
                // With no attached activity the confirmation is not shown and the back press does
                // nothing.
                activity?.supportFragmentManager?.let {
                    dialog.show(it, "cancel_update_firmware_dialog")
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Stops cancelling by back or outside touch; back presses still reach the onBackPressed
        // override above.
        isCancelable = false
        val view = inflater.inflate(R.layout.firmware_upgrade_dialog, container, false)
        // Look up each required child; on failure report the first one that is missing
        var missingId = R.id.close
        val close = ViewFinder.findChildViewById(view, R.id.close) as Button?
        if (close != null) {
            missingId = R.id.failedCaseContainer
            val failedCaseContainer = ViewFinder.findChildViewById(view, R.id.failedCaseContainer) as LinearLayout?
            if (failedCaseContainer != null) {
                missingId = R.id.failedClose
                val failedClose = ViewFinder.findChildViewById(view, R.id.failedClose) as Button?
                if (failedClose != null) {
                    missingId = R.id.message
                    val message = ViewFinder.findChildViewById(view, R.id.message) as TextView?
                    if (message != null) {
                        missingId = R.id.milestone
                        val milestone = ViewFinder.findChildViewById(view, R.id.milestone) as TextView?
                        if (milestone != null) {
                            missingId = R.id.primaryTitle
                            val primaryTitle = ViewFinder.findChildViewById(view, R.id.primaryTitle) as TextView?
                            if (primaryTitle != null) {
                                missingId = R.id.progressBar
                                val progressBar = ViewFinder.findChildViewById(view, R.id.progressBar) as ProgressBar?
                                if (progressBar != null) {
                                    missingId = R.id.retryUpdate
                                    val retryUpdate = ViewFinder.findChildViewById(view, R.id.retryUpdate) as Button?
                                    if (retryUpdate != null) {
                                        missingId = R.id.secondaryTitle
                                        val secondaryTitle =
                                            ViewFinder.findChildViewById(view, R.id.secondaryTitle) as TextView?
                                        if (secondaryTitle != null) {
                                            // The inflated root must be a ConstraintLayout, or
                                            // this cast throws.
                                            val newBinding = ProgressBinding(
                                                view as ConstraintLayout, close, failedCaseContainer, failedClose,
                                                message, milestone, primaryTitle, progressBar, retryUpdate,
                                                secondaryTitle
                                            )
                                            binding = newBinding
                                            return newBinding.root
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId still holds the ID set just before the lookup that failed. For example, if
        // close and failedCaseContainer are found but failedClose is not, the exception names
        // failedClose.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both buttons share one listener that closes the fragment.
        val clickListener = View.OnClickListener { dismiss() }
        binding!!.primaryButton.setOnClickListener(clickListener)
        binding!!.secondaryButton.setOnClickListener(clickListener)
        binding!!.retryButton.setOnClickListener { retryListener.invoke() }
        // Every newly created view starts in the in-progress state.
        showInProgress()
    }

    fun showInProgress() {
        binding!!.titleText.text = getString(R.string.update_firmware)
        // Categories other than the two below keep whatever status text the view already shows.
        when (lockCategory) {
            is Lock.Category.LevelLock -> {
                binding!!.statusText.text = getString(R.string.please_leave_app_open)
            }
            is Lock.Category.FennoNix -> {
                binding!!.statusText.text = getString(R.string.please_stay_close_app_grocery_box)
            }
            else -> {}
        }
        // Shows the spinner and hides the primary button and content panel while the update runs.
        binding!!.apply {
            progressBar.visibility = View.VISIBLE
            primaryButton.visibility = View.GONE
            contentPanel.visibility = View.GONE
        }
    }

    fun showSuccess() {
        when (lockCategory) {
            is Lock.Category.LevelLock -> {
                binding!!.titleText.text = getString(R.string.all_done)
                binding!!.statusText.text = getString(R.string.enjoy_updated_lock)
            }
            is Lock.Category.FennoNix -> {
                binding!!.titleText.text = getString(R.string.all_done_grocery_box)
                binding!!.statusText.text = getString(R.string.enjoy_updated_grocery_box)
            }
            else -> {}
        }
        // Cleared so that no earlier message stays under the success text.
        binding!!.messageText.text = ""
        binding!!.apply {
            // INVISIBLE rather than GONE keeps the bar's space, so the layout does not shift when
            // it hides; the primary button becomes visible so the user can close the dialog.
            progressBar.visibility = View.INVISIBLE
            primaryButton.visibility = View.VISIBLE
            contentPanel.visibility = View.GONE
        }
    }

    companion object {
        const val UNSET = 0
    }
}
