/*
 * Retry dialog actions: both close the player; only the dismiss action records a close-screen
 * event in the video namespace.
 */
package playback

import analytics.AnalyticsEvent
import com.miroro.inhome.analytics.NamespaceContext
import com.miroro.inhome.core.models.views.MessageDialog
import com.miroro.inhome.media.VideoPlayerActivity

class RetryDialogListener(
  val activity: VideoPlayerActivity,
  val dialog: MessageDialog
) : MessageDialog.DialogListener {
  override fun onPrimaryAction(dismissHandle: MessageDialog.DismissHandle) {
    dismissHandle.dismiss()
    activity.finish()
  }

  override fun onDismissAction() {
    dialog.dismiss()
    // Tracked after dismissing the dialog but before finish, through the activity's view model.
    activity.viewModel.analyticsTracker.track(
      AnalyticsEvent.ScreenEvent.CloseScreenEvent(NamespaceContext.VIDEO.namespace))
    activity.finish()
  }

  override fun onDismissed() {}
}
