/*
 * Holds the ExoPlayer for one delivery's video and the relays that other code pushes playback
 * states, playing flags and buffering time ranges into. It also reports watch time and playback
 * failures to analytics. The player is built when the view model is created and released in
 * onCleared. delivery is lateinit, so it must be assigned before trackProgress runs or the
 * playback-state error handler fires. The single init subscription is added to disposeBag.
 */
package com.miroro.inhome.media

import android.content.Context
import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import app.inhome.SessionPrefs
import app.inhome.ui.BaseViewModel
import app.ui2.LoadState
import com.google.android.exoplayer2.ExoPlayer
import com.jakewharton.rxrelay3.PublishRelay
import com.jakewharton.rxrelay3.Relay
import com.miroro.inhome.core.models.extensions.addToBag
import com.miroro.inhome.data.models.Delivery
import com.miroro.inhome.data.models.isLive
import com.miroro.inhome.delivery_service.api.AssociateStore
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger

class VideoPlayerViewModel(
    val authPrefManager: SessionPrefs,
    val analyticsTracker: AnalyticsTracker,
    associateStore: AssociateStore,
    context: Context,
) : BaseViewModel() {

    /**
     * The four states pushed into videoPlayBackState. Each is an object, so distinctUntilChanged
     * in init compares them by identity.
     */
    sealed class PlaybackState(name: String) {
        object Buffering : PlaybackState("Buffering")
        object Paused : PlaybackState("Paused")
        object Playing : PlaybackState("Playing")
        object Ended : PlaybackState("Ended")
    }

    /**
     * A PublishRelay keeps no last value, so a state accepted before a subscriber attaches is
     * never replayed to it.
     */
    val videoPlayBackState: Relay<PlaybackState> = PublishRelay.create()
    val playingRelay: Relay<Boolean> = PublishRelay.create()
    var timeRange: TimeRange = TimeRange.Idle
    val timeRangeRelay: Relay<TimeRange> = PublishRelay.create()
    /**
     * trackProgress and the error handler in init both read this, and reading it before assignment
     * throws UninitializedPropertyAccessException.
     */
    lateinit var delivery: Delivery
    var subscription: Disposable? = null
    /** Whether the screen is loading: the load status (a playback error ends it). */
    val loading: Observable<Boolean> = loadStatusSubject.map { it == LoadState.Loading }
    /**
     * Ranges are inclusive and measured in seconds. onBufferingTick only picks from Short, Medium
     * and Long, so Idle is never emitted there.
     */
    sealed class TimeRange(val range: IntRange) {
        object Idle : TimeRange(0..0)
        object Short : TimeRange(0..14)
        object Medium : TimeRange(15..30)
        object Long : TimeRange(31..1000)
    }

    /**
     * One player is built per view model from the given context, and onCleared releases it.
     */
    val player = ExoPlayer.Builder(context).build()

    override fun onCleared() {
        player.release()
        super.onCleared()
    }

    /**
     * watchTime is the player position in whole seconds, because integer division truncates: 12
     * 345 ms gives 12.
     */
    fun trackProgress() {
        analyticsTracker.track(
            AnalyticsEvent.ActionEvent.VideoStopActionEvent(
                deliveryId = delivery.id,
                isLive = delivery.isLive,
                watchTime = player.currentPosition / 1000
            )
        )
    }

    /**
     * One tick of the five-second poll while the player buffers (tick 0 is five seconds in): the
     * range that holds the time spent buffering goes to timeRangeRelay.
     */
    fun onBufferingTick(tick: Long) {
        // Tick 0 gives 5 s, which is Short, and tick 2 gives 15 s, which is Medium. Tick 6 gives
        // 35 s, which is Long. Tick 200 gives 1005 s, which fits no range, so nothing is emitted.
        val seconds = (tick + 1) * 5
        listOf(TimeRange.Short, TimeRange.Medium, TimeRange.Long)
            .firstOrNull { seconds in it.range }
            ?.let { timeRangeRelay.accept(it) }
    }

    init {
        // Repeated equal states are dropped, so Playing followed by Playing reaches onNext only
        // once.
        videoPlayBackState.distinctUntilChanged()
            .subscribeBy(
                onError = {
                    analyticsTracker.track(
                        AnalyticsEvent.ActionEvent.VideoPlaybackFailDetailedActionEvent(
                            isLive = delivery.isLive,
                            deliverId = delivery.id,
                            uri = delivery.video_info?.stream ?: "",
                            comment = it.message ?: "Something went wrong"
                        )
                    )
                    Logger.e(it)
                },
                onNext = {
                    when (it) {
                        PlaybackState.Buffering -> Unit
                        PlaybackState.Paused -> Unit
                        PlaybackState.Playing -> Unit
                        PlaybackState.Ended -> Unit
                    }
                }
            )
            .addToBag(disposeBag)
    }
}
