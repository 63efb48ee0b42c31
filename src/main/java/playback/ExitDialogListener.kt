/*
 * Exit dialog actions: both close the player screen, and the primary one also opens the chatbot in
 * the video namespace.
 */
package playback

import com.miroro.inhome.analytics.NamespaceContext
import com.miroro.inhome.core.models.common.openChatbot
import com.miroro.inhome.core.models.views.MessageDialog
import com.miroro.inhome.media.VideoPlayerActivity

class ExitDialogListener(
  val activity: VideoPlayerActivity,
  val dialog: MessageDialog
) : MessageDialog.DialogListener {
  override fun onPrimaryAction(dismissHandle: MessageDialog.DismissHandle) {
    dismissHandle.dismiss()
    activity.finish()
    // finish only schedules teardown, so the activity can still launch the chatbot here.
    activity.openChatbot(NamespaceContext.VIDEO.namespace)
  }

  override fun onDismissAction() {
    dialog.dismiss()
    activity.finish()
  }

  override fun onDismissed() {}
}
