/*
 * Shows a non-cancellable meeting invitation from an agent with a single join button, and joins on
 * the user's behalf when the countdown runs out. The message text carries the remaining seconds,
 * and a main-thread tick rewrites it every 500 ms from the start time recorded in onCreateDialog.
 * Both a click and the timeout end in the positive listener, and a click also removes the pending
 * tick.
 */
package us.zoom.contactscenter.fragment

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import us.zoom.contactscenter.R
import us.zoom.contactscenter.app.widget.ZMCustomAlertDialog

class CCInviteMeetingDialog : BaseChatHostFragment() {
    private var startTime: Long = 0
    private var positiveListener: (() -> Unit)? = null
    /**
     * Read once from ARGS_TIMEOUT, falling back to 30 when the arguments or the key are missing.
     */
    private val timeoutSeconds: Int by lazy {
        arguments?.getInt(ARGS_TIMEOUT, 30) ?: 30
    }
    private val agentName: String by lazy {
        arguments?.getString(ARGS_AGENT_NAME, "") ?: ""
    }

    private lateinit var refreshRunnable: Runnable
    private val handler = Handler(Looper.getMainLooper())

    fun setPositiveListener(onClickPositiveBtn: () -> Unit) {
        positiveListener = onClickPositiveBtn
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val title = getString(R.string.zm_title_invite_meeting, agentName)
        val desc = getString(R.string.zm_des_invite_meeting, timeoutSeconds)
        val ok = getString(R.string.zm_btn_join)

        // Updates the remaining seconds every 500 ms and joins once the timeout has passed
        refreshRunnable = Runnable {
            if (!isAdded) {
                return@Runnable
            }
            val dialog = dialog as ZMCustomAlertDialog
            val c = System.currentTimeMillis() - startTime
            // With the default of 30, the first tick after 30000 ms dismisses and calls the
            // positive listener, so not answering counts as joining.
            if (c > timeoutSeconds * 1000) {
                dismiss()
                positiveListener?.invoke()
                return@Runnable
            }
            // Example: a timeout of 45 and c = 2600 give 45 - 2 = 43 seconds in the message.
            val desc = getString(R.string.zm_des_invite_meeting, timeoutSeconds - c / 1000)
            dialog.setMessage(desc)
            handler.postDelayed(refreshRunnable, 500)
        }

        handler.postDelayed(refreshRunnable, 500)
        startTime = System.currentTimeMillis()
        // The fragment-level flag stops back presses and outside taps from closing the dialog
        // before a choice or the timeout.
        isCancelable = false

        val dialog = ZMCustomAlertDialog.create(requireActivity())
            .setMessage(desc)
            .setTitleBold(title)
            .setPositiveButton(ok) { onOkClick(this, null) }.setCancellable(false)

        dialog.show()
        return dialog
    }

    companion object {
        const val TAG = "CCInviteMeetingDialog"
        const val ARGS_TIMEOUT = "ARGS_TIMEOUT"
        const val ARGS_AGENT_NAME = "ARGS_AGENT_NAME"

        /** OK, as the app's merged click host calls it. */
        @JvmStatic
        fun onOkClick(dialog: CCInviteMeetingDialog, v: android.view.View?) {
            dialog.positiveListener?.invoke()
            // Stops the tick so the timeout cannot invoke the listener a second time.
            dialog.handler.removeCallbacks(dialog.refreshRunnable)
        }

        /** The countdown's tick (refreshRunnable), as the app's merged runnable host calls it. */
        @JvmStatic
        fun onRefreshTick(dialog: CCInviteMeetingDialog) = dialog.refreshRunnable.run()
    }
}
