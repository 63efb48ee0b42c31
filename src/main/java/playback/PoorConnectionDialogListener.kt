/*
 * Handles the poor-connection dialog: both actions record an analytics event tagged with the view
 * model's current buffering time range, then close the player. The primary action records an OK
 * event; the dismiss action records a learn-more event with the delivery's live flag and also
 * opens the support article in a custom tab.
 */
package playback

import analytics.AnalyticsEvent
import android.net.Uri
import com.miroro.inhome.core.models.views.MessageDialog
import com.miroro.inhome.data.models.isLive
import com.miroro.inhome.media.VideoPlayerActivity
import com.miroro.inhome.media.VideoPlayerViewModel

class PoorConnectionDialogListener(
  val activity: VideoPlayerActivity,
  val dialog: MessageDialog
) : MessageDialog.DialogListener {
  override fun onPrimaryAction(dismissHandle: MessageDialog.DismissHandle) {
    with(activity.viewModel) {
      // Each range is sent as its own label, so Medium yields OkScreenEvent(delivery.id,
      // "Medium"); Idle records nothing.
      when (timeRange) {
        VideoPlayerViewModel.TimeRange.Short -> {
          analyticsTracker.track(AnalyticsEvent.ScreenEvent.OkScreenEvent(delivery.id, "Short"))
        }
        VideoPlayerViewModel.TimeRange.Medium -> {
          analyticsTracker.track(AnalyticsEvent.ScreenEvent.OkScreenEvent(delivery.id, "Medium"))
        }
        VideoPlayerViewModel.TimeRange.Long -> {
          analyticsTracker.track(AnalyticsEvent.ScreenEvent.OkScreenEvent(delivery.id, "Long"))
        }
        VideoPlayerViewModel.TimeRange.Idle -> {}
      }
    }
    dismissHandle.dismiss()
    activity.finish()
  }

  override fun onDismissAction() {
    with(activity.viewModel) {
      when (timeRange) {
        VideoPlayerViewModel.TimeRange.Short -> {
          analyticsTracker.track(
            AnalyticsEvent.ScreenEvent.LearnMoreLiveScreenEvent(
              delivery.id,
              delivery.isLive,
              "Short"
            )
          )
        }
        VideoPlayerViewModel.TimeRange.Medium -> {
          analyticsTracker.track(
            AnalyticsEvent.ScreenEvent.LearnMoreLiveScreenEvent(
              delivery.id,
              delivery.isLive,
              "Medium"
            )
          )
        }
        VideoPlayerViewModel.TimeRange.Long -> {
          analyticsTracker.track(
            AnalyticsEvent.ScreenEvent.LearnMoreLiveScreenEvent(
              delivery.id,
              delivery.isLive,
              "Long"
            )
          )
        }
        // Idle still opens the article and finishes, only without an event.
        VideoPlayerViewModel.TimeRange.Idle -> {}
      }
    }

    activity.customTabManager.launchCustomTab(
      activity,
      Uri.parse("https://support.example/articles/why-is-my-livestream-slow")
    )
    // Dismissed directly rather than through a handle, since this callback receives none.
    dialog.dismiss()
    activity.finish()
  }

  override fun onDismissed() {}
}
