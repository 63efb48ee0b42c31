package app.upload

import android.content.DialogInterface
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import java.io.File
import us.zoom.contactscenter.data.LocalMsgRepository

/**
 * The delete confirmation of a file the user sent: the message and its local copy are removed
 * from the chat and the viewer closes; when the file is already gone, [failedText] is shown.
 */
class DeleteConfirmListener(
    private val filePath: String,
    private val msgId: String,
    private val reqId: String,
    private val entryId: String,
    private val failedText: String,
    private val controller: NavController,
    private val fragmentManager: FragmentManager
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val context = (dialog as android.app.Dialog).context
        if (!File(filePath).exists()) {
            Toast.makeText(context, failedText, Toast.LENGTH_LONG).show()
            return
        }
        LocalMsgRepository.getInstance().removeFileMessage(entryId, msgId.ifEmpty { reqId }, filePath)
        if (!fragmentManager.isStateSaved) controller.popBackStack()
    }
}
