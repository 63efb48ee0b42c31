/*
 * Shows a non-cancellable invitation to chat with an agent, offering accept and reject buttons
 * where the reject label counts down from 30 seconds. onCreateDialog records the start time and
 * starts a main-thread tick that relabels the reject button every 500 ms. Clicking either button
 * stops the tick. Letting the time run out dismisses the dialog and calls the negative listener,
 * the same listener reject uses.
 */
package us.zoom.contactscenter.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.os.Handler
import android.os.Looper
import us.zoom.contactscenter.R
import us.zoom.contactscenter.app.widget.ZMCustomAlertDialog

class CCInviteChatDialog : BaseChatHostFragment() {
    private var startTime: Long = 0
    private var negativeListener: (() -> Unit)? = null
    private var positiveListener: (() -> Unit)? = null
    /**
     * Fixed countdown length; the arguments bundle is never read for it.
     */
    private val timeoutSeconds = 30
    /**
     * Read once on first access; a missing bundle or key gives an empty name.
     */
    private val agentName: String by lazy {
        arguments?.getString(ARGS_CHAT_AGENT_NAME, "") ?: ""
    }

    /**
     * Assigned in onCreateDialog, so onAcceptClick must not be called before the dialog has been
     * created.
     */
    lateinit var refreshRunnable: Runnable
    private val handler = Handler(Looper.getMainLooper())

    fun setNegativeListener(onClickNegativeBtn: () -> Unit) {
        negativeListener = onClickNegativeBtn
    }

    fun setPositiveListener(onClickPositiveBtn: () -> Unit) {
        positiveListener = onClickPositiveBtn
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val title = getString(R.string.zm_title_invite_chat, agentName)
        val description = getString(R.string.zm_des_invite_chat)
        val nBtnStr = getString(R.string.zm_accept_chat)
        val pBtnStr = getString(R.string.zm_reject_chat, timeoutSeconds)

        // Updates the remaining seconds every 500 ms and rejects once the timeout has passed
        refreshRunnable = Runnable {
            // Once the fragment is detached, returning without reposting ends the chain of ticks.
            if (!isAdded) {
                return@Runnable
            }
            val dialog = dialog as ZMCustomAlertDialog
            val c = System.currentTimeMillis() - startTime
            // Example: c = 30400 exceeds 30000, so the first tick past 30 s ends the dialog; the
            // state-loss variant lets the dismissal go through even after the host saved its
            // state.
            if (c > timeoutSeconds * 1000) {
                dismissAllowingStateLoss()
                negativeListener?.invoke()
                return@Runnable
            }
            // Integer division floors the seconds: at c = 1500 the label shows 30 - 1 = 29.
            val pBtnStr = getString(R.string.zm_reject_chat, timeoutSeconds - c / 1000)
            dialog.setNegativeButtonText(pBtnStr)
            handler.postDelayed(refreshRunnable, 500)
        }

        // The tick runs later on the main looper, after this method has set startTime, so posting
        // before the assignment is harmless.
        handler.postDelayed(refreshRunnable, 500)
        startTime = System.currentTimeMillis()

        val dialog = ZMCustomAlertDialog.create(requireActivity())
            .setMessage(description)
            .setTitleBold(title)
            .setNegativeButton(pBtnStr) {
                negativeListener?.invoke()
                // Removing the pending tick keeps the countdown from later dismissing and calling
                // the negative listener a second time.
                handler.removeCallbacks(refreshRunnable)
            }
            .setPositiveButton(nBtnStr) { onAcceptClick(this, null) }.setCancellable(false)
        dialog.show()
        return dialog
    }

    companion object {
        const val TAG = "CCInviteChatDialog"
        const val ARGS_CHAT_TIMEOUT = "ARGS_CHAT_TIMEOUT"
        const val ARGS_CHAT_AGENT_NAME = "ARGS_CHAT_AGENT_NAME"

        /** Accept: the app's merged click host calls it as the dialog's button click. */
        @JvmStatic
        fun onAcceptClick(dialog: CCInviteChatDialog, v: View?) {
            dialog.positiveListener?.invoke()
            // Cancels the tick so the timeout path cannot also fire the negative listener after an
            // accept.
            dialog.handler.removeCallbacks(dialog.refreshRunnable)
        }
    }
}
