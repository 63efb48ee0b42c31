/*
 * Shows recording-notice text passed in the arguments, with leave and continue buttons, where the
 * continue label counts down. A main-thread tick relabels it every 500 ms from startTime. When the
 * time runs out, the dialog is dismissed and the negative listener fires, so silence counts as
 * leaving. Leave sits in the dialog's positive slot and calls the negative listener. Continue sits
 * in the negative slot and reaches the positive listener through onContinueClick, which also stops
 * the tick. Button colours and backgrounds come from custom dialog attributes.
 */
package us.zoom.contactscenter.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import us.zoom.contactscenter.R
import us.zoom.contactscenter.app.widget.ZMCustomAlertDialog

class CCRecordingPromptDialog : BaseChatHostFragment() {
    private var positiveListener: (() -> Unit)? = null
    private var negativeListener: (() -> Unit)? = null
    /**
     * Read once from ARGS_TIMEOUT, 30 if absent, so later changes to the arguments are not seen.
     */
    val timeoutSeconds: Int by lazy {
        arguments?.getInt(ARGS_TIMEOUT, 30) ?: 30
    }
    /**
     * Prompt body taken from the arguments; empty when the bundle or key is missing.
     */
    val description: String by lazy {
        arguments?.getString(ARGS_RECORDING_PROMPTCONTENT, "") ?: ""
    }

    /**
     * Set in onCreateDialog; onContinueClick needs it initialized.
     */
    lateinit var refreshRunnable: Runnable
    private val handler = Handler(Looper.getMainLooper())

    fun setPositiveListener(onClickPositiveBtn: () -> Unit) {
        positiveListener = onClickPositiveBtn
    }

    fun setNegativeListener(onClickNegativeBtn: () -> Unit) {
        negativeListener = onClickNegativeBtn
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val title = getString(R.string.zm_dialog_recoding_title)
        val nBtnStr = getString(R.string.zm_dialog_recoding_btn_leave)
        val pBtnStr = getString(R.string.zm_dialog_recoding_btn_continue, timeoutSeconds)

        // Updates the remaining seconds every 500 ms and leaves once the timeout has passed
        refreshRunnable = Runnable {
            if (!isAdded) {
                return@Runnable
            }
            val dialog = dialog as ZMCustomAlertDialog
            val c = System.currentTimeMillis() - startTime
            // Example: with a timeout of 10, c = 10300 passes 10000, so the tick dismisses the
            // dialog and invokes the leave listener.
            if (c > timeoutSeconds * 1000) {
                dismiss()
                negativeListener?.invoke()
                return@Runnable
            }
            // The label goes on the negative slot, which holds the continue button; c = 4900 with
            // a 10 s timeout shows 10 - 4 = 6.
            val pBtnStr = getString(R.string.zm_dialog_recoding_btn_continue, timeoutSeconds - c / 1000)
            dialog.setNegativeButtonText(pBtnStr)
            handler.postDelayed(refreshRunnable, 500)
        }

        handler.postDelayed(refreshRunnable, 500)
        startTime = System.currentTimeMillis()
        isCancelable = false

        // Null when the fragment has no context, in which case create receives null attrs.
        val attrs = context?.let { context ->
            val build = ZMCustomAlertDialog.DialogAttrs(context)
            // Styles the positive slot, which holds the leave button.
            build.positiveButtonBackground = ContextCompat.getDrawable(build.context, R.drawable.custom_alert_dialog_positive_btn_bg)
            build.positiveButtonTextColor = ContextCompat.getColor(build.context, R.color.zm_v1_gray_2150)
            // Styles the negative slot, which holds the counting continue button.
            build.negativeButtonBackground = ContextCompat.getDrawable(build.context, R.drawable.invite_chat_dialog_positive_btn_bg)
            build.negativeButtonTextColor = ContextCompat.getColor(build.context, R.color.zm_white)
            build
        }

        val dialog = ZMCustomAlertDialog.create(requireActivity(), attrs)
            .setMessage(description)
            .setTitleBold(title)
            .setPositiveButton(nBtnStr) {
                // Leave calls the negative listener, the same action the timeout takes.
                negativeListener?.invoke()
            }
            .setNegativeButton(pBtnStr) { onContinueClick(this, null) }.setCancellable(false)
        dialog.show()
        return dialog
    }

    /**
     * Countdown start in milliseconds, reset each time onCreateDialog runs.
     */
    var startTime: Long = 0

    companion object {
        const val TAG = "CCRecordingPromptDialog"
        const val ARGS_TIMEOUT = "ARGS_TIMEOUT"
        const val ARGS_RECORDING_PROMPTCONTENT = "ARGS_RECORDING_PROMPTCONTENT"

        /** Continue, as the app's merged click host calls it. */
        @JvmStatic
        fun onContinueClick(dialog: CCRecordingPromptDialog, v: View?) {
            dialog.positiveListener?.invoke()
            // Removes the pending tick so the timeout cannot later fire the leave listener after
            // the user continued.
            dialog.handler.removeCallbacks(dialog.refreshRunnable)
        }
    }
}
