/*
 * Turns ExoPlayer callbacks into view model state: errors become a failed load plus an analytics
 * event, and state changes update the playback, playing and time-range relays. While the player
 * buffers with play requested, an interval drives the model's buffering ticks; every other branch
 * disposes that shared subscription.
 */
package playback

import analytics.AnalyticsEvent
import app.ui2.LoadState
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.miroro.inhome.core.models.extensions.addToBag
import com.miroro.inhome.data.models.isLive
import com.miroro.inhome.media.VideoPlayerViewModel
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

class VideoPlayerListener(val model: VideoPlayerViewModel) : Player.Listener {
  override fun onPlayerError(error: PlaybackException) {
    model.loadStatusSubject.onNext(LoadState.Failure(Throwable(error.message, error)))

    // A missing video_info or stream is reported as an empty string.
    model.analyticsTracker.track(
      AnalyticsEvent.ActionEvent.VideoPlaybackFailActionEvent(
        model.delivery.isLive,
        model.delivery.id,
        model.delivery.video_info?.stream ?: "",
        error.errorCode,
        "code: " + error.errorCodeName + ' ' + error.message
      )
    )
  }

  /**
   * Branch order matters: ENDED is checked before playWhenReady, so it wins when paused, and a
   * paused player in BUFFERING reports Paused with no poll.
   */
  override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
    if (playWhenReady && playbackState == Player.STATE_READY) {
      model.subscription?.dispose()
      model.videoPlayBackState.accept(VideoPlayerViewModel.PlaybackState.Playing)
      model.playingRelay.accept(false)
      model.timeRangeRelay.accept(VideoPlayerViewModel.TimeRange.Idle)
    } else if (playbackState == Player.STATE_ENDED) {
      model.subscription?.dispose()
      model.videoPlayBackState.accept(VideoPlayerViewModel.PlaybackState.Ended)
      model.trackProgress()
    } else if (!playWhenReady) {
      model.subscription?.dispose()
      model.videoPlayBackState.accept(VideoPlayerViewModel.PlaybackState.Paused)
    } else if (playbackState == Player.STATE_BUFFERING) {
      model.timeRangeRelay.accept(VideoPlayerViewModel.TimeRange.Short)
      model.videoPlayBackState.accept(VideoPlayerViewModel.PlaybackState.Buffering)
      timber.log.Timber.tag("video_debug").d("observing buffering behavior")
      // Any earlier poll is disposed first so only one interval runs; onBufferingTick receives the
      // tick count 0, 1, 2 and so on.
      model.subscription?.dispose()
      // Polls every five seconds while the player keeps buffering
      model.subscription = Observable.interval(5, TimeUnit.SECONDS)
        .subscribe { model.onBufferingTick(it) }
        .addToBag(model.disposeBag)
    } else if (playbackState == Player.STATE_IDLE) {
      // Idle (such as after an error) stops the buffering poll.
      model.subscription?.dispose()
    }
  }
}
