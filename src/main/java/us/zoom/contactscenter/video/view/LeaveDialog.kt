/*
 * A dialog fragment offering Leave, End and Cancel. Leave and End first tell the callback, then
 * leave the SDK session and inform the video service. The companion keeps the tag of the last
 * shown dialog so that isShowing and dismiss can find it. show does nothing while a dialog under
 * that tag is visible.
 */
package us.zoom.contactscenter.video.view

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import us.zoom.contactscenter.R
import us.zoom.contactscenter.ZoomCCInterface
import us.zoom.contactscenter.api.impl.CCVideoMgrImpl
import us.zoom.sdk.ZoomVideoSDK

/**
 * Asks how to leave the call: Leave leaves the video (the engagement's chat stays in chat mode),
 * End ends the engagement's video. The callback hears the choice before the session is left.
 */
class LeaveDialog : DialogFragment() {
    interface Callback {
        fun onLeave()

        fun onEnd()
    }

    private var callback: Callback? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.zm_leave_dialog_title)
            .setPositiveButton(R.string.zm_btn_leave) { _, _ ->
                callback?.onLeave()
                // False leaves the session without ending it for the others.
                ZoomVideoSDK.getInstance().leaveSession(false)
                (ZoomCCInterface.getZoomCCVideoService() as? CCVideoMgrImpl)?.leaveVideo()
            }
            .setNegativeButton(R.string.zm_btn_end) { _, _ ->
                callback?.onEnd()
                // True asks the SDK to end the session rather than only leave it.
                ZoomVideoSDK.getInstance().leaveSession(true)
                ZoomCCInterface.getZoomCCVideoService().endVideo()
            }
            .setNeutralButton(R.string.cancel, null)
            .create()

    companion object {
        private const val TAG = "LeaveDialog"

        // Shared across all dialogs; each show with a different tag replaces it, so isShowing and
        // dismiss look only under the most recent tag.
        private var lastTag: String = TAG

        // The callback is kept only in a field, not in the arguments, so a dialog that is
        // recreated has none and its buttons still leave the session.
        fun show(fm: FragmentManager, tag: String?, entryId: String, isChatMode: Boolean, callback: Callback) {
            if (isShowing(fm)) return
            lastTag = tag ?: TAG
            LeaveDialog().apply {
                this.callback = callback
                arguments = Bundle().apply {
                    putString("entryId", entryId)
                    putBoolean("isChatMode", isChatMode)
                }
            }.show(fm, lastTag)
        }

        fun isShowing(fm: FragmentManager?): Boolean = (fm?.findFragmentByTag(lastTag) as? DialogFragment)?.dialog?.isShowing == true

        fun dismiss(fm: FragmentManager?) {
            (fm?.findFragmentByTag(lastTag) as? DialogFragment)?.dismissAllowingStateLoss()
        }
    }
}
