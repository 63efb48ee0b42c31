/*
 * Plays a delivery's video in full screen with ExoPlayer, reading the Delivery from the launching
 * intent and sharing playback state with the view model. setupViews finds the controller views,
 * wires analytics and chooses a progressive or HLS media source from the stream type, then starts
 * playback at position zero. onResume then adjusts the controls for in-progress versus finished
 * deliveries, so it depends on setupViews having run first. Streams from the view model drive the
 * play/pause button, the buffering overlays and the loading spinner, and Long buffering opens a
 * status dialog. onDestroy detaches the view, then stops and unhooks the player.
 */
package com.miroro.inhome.media

import analytics.AnalyticsEvent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import app.ui.ClickDispatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayerLibraryInfo
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.ui.TimeBar
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.util.EventLogger
import com.miroro.inhome.R
import com.miroro.inhome.core.models.common.BaseActivity
import com.miroro.inhome.core.models.customTabs.CustomTabManager
import com.miroro.inhome.core.models.extensions.addToBag
import com.miroro.inhome.core.models.extensions.applyIoMainObservable
import com.miroro.inhome.core.models.extensions.setVisible
import com.miroro.inhome.core.models.views.MessageDialog
import com.miroro.inhome.data.models.Delivery
import com.miroro.inhome.data.models.DeliveryStatus
import com.miroro.inhome.data.models.isLive
import com.miroro.inhome.media.VideoPlayerViewModel.TimeRange
import com.miroro.inhome.media.databinding.VideoPlayerLayoutBinding
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.Locale
import kotlin.reflect.KClass
import logging.Logger
import playback.ExitDialogListener
import playback.PoorConnectionDialogListener
import playback.VideoPlayerListener
import ui.views.ClickHandler

class VideoPlayerActivity : BaseActivity<VideoPlayerViewModel, VideoPlayerLayoutBinding>() {

    override val viewModelClass: KClass<VideoPlayerViewModel> = VideoPlayerViewModel::class
    override var bindingInflater: (LayoutInflater) -> VideoPlayerLayoutBinding = VideoPlayerBindingInflater
    lateinit var customTabManager: CustomTabManager
    /**
     * Read once, on first access, from the "arg_delivery" intent extra; when it is null,
     * setupViews attaches no player and onResume changes no views.
     */
    private val delivery: Delivery? by lazy {
        intent.getParcelableExtra("arg_delivery")
    }

    /**
     * These four views live inside the player view's controller layout and are assigned only in
     * setupViews; onResume reads three of them, so reading them before setupViews throws
     * UninitializedPropertyAccessException.
     */
    lateinit var exoProgress: DefaultTimeBar
    lateinit var playPause: FrameLayout
    lateinit var goLive: TextView
    lateinit var exoDuration: TextView
    /**
     * A single lazily built instance, so the object passed to addListener in setupViews is the
     * same one removeListener gets in onDestroy.
     */
    private val playerListener by lazy { VideoPlayerListener(viewModel) }
    private val eventLogger = EventLogger()

    /**
     * Called when buffering reaches Long. In-progress deliveries get a non-cancelable "still
     * recording" dialog tagged poor_connection, created only when no fragment with that tag
     * exists, so repeated calls do not stack copies. Any other status gets an "unavailable" dialog
     * tagged error, with ExitDialogListener as its dismiss listener, and that one is shown on
     * every call.
     */
    private fun showStatusDialog(delivery: Delivery) {
        if (delivery.status == DeliveryStatus.InProgress) {
            if (supportFragmentManager.findFragmentByTag("poor_connection") == null) {
                val dialogBuilder = MessageDialog.Builder(
                    getString(R.string.wereStillRecording),
                    getString(R.string.learnMore)
                ).apply {
                    setMessage(getString(R.string.troubleStreamingButRecording))
                    setActionLabel(getString(R.string.okay))
                    cancelable = false
                }
                val dialog = dialogBuilder.build()
                dialog.dismissListener = PoorConnectionDialogListener(this, dialog)
                (supportFragmentManager.findFragmentByTag("poor_connection") as? DialogFragment)?.dismiss()
                dialog.show(supportFragmentManager, "poor_connection")
            }
        } else {
            val dialogBuilder = MessageDialog.Builder(
                getString(R.string.videoUnavailable),
                "Close"
            ).apply {
                setMessage(getString(R.string.contactUsForVideo))
                setActionLabel(getString(R.string.contactUs))
                cancelable = false
            }
            val dialog = dialogBuilder.build()
            dialog.dismissListener = ExitDialogListener(this, dialog)
            dialog.show(supportFragmentManager, "error")
        }
    }

    /**
     * The view releases the player before the base teardown. trackProgress is called before the
     * player is stopped and the listeners from setupViews are removed.
     */
    override fun onDestroy() {
        binding.videoPlayer.player = null
        super.onDestroy()
        viewModel.trackProgress()
        viewModel.player.stop()
        viewModel.player.removeListener(playerListener)
        viewModel.player.removeAnalyticsListener(eventLogger)
    }

    override fun onResume() {
        super.onResume()
        binding.apply {
            delivery?.also {
                // The in-progress case treats the delivery as a rolling stream: a fixed 600000 ms
                // (ten minute) timeline, a hidden duration label and a visible goLive button.
                // Other statuses show the duration, hide goLive and the live button, and let the
                // controller show itself automatically.
                if (it.status is DeliveryStatus.InProgress) {
                    videoPlayer.useController = true
                    download.visibility = View.GONE
                    exoProgress.setDuration(600000)
                    exoDuration.visibility = View.INVISIBLE
                    goLive.visibility = View.VISIBLE
                } else {
                    videoPlayer.useController = true
                    videoPlayer.controllerAutoShow = true
                    download.visibility = View.GONE
                    live.visibility = View.GONE
                    goLive.visibility = View.INVISIBLE
                    exoDuration.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun setupViews() {
        binding.apply {
            // The casts throw if the controller layout lacks one of these ids or uses a different
            // view type there.
            exoProgress = videoPlayer.findViewById<View>(R.id.exo_progress) as DefaultTimeBar
            playPause = videoPlayer.findViewById<View>(R.id.playPause) as FrameLayout
            goLive = videoPlayer.findViewById<View>(R.id.goLive) as TextView
            exoDuration = videoPlayer.findViewById<View>(R.id.exo_duration) as TextView

            // All player setup sits inside this block, so without a delivery nothing is attached
            // and nothing plays.
            delivery?.let { delivery ->
                exoProgress.addListener(object : TimeBar.OnScrubListener {
                    override fun onScrubStart(timeBar: TimeBar, position: Long) {
                    }

                    override fun onScrubMove(timeBar: TimeBar, position: Long) {
                    }

                    // Only a finished drag is tracked, so one scrub sends one event, and canceled
                    // drags are counted too.
                    override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
                        viewModel.analyticsTracker.track(
                            AnalyticsEvent.ActionEvent.VideoScrubActionEvent(
                                isLive = delivery.isLive,
                                deliverId = delivery.id.toString()
                            )
                        )
                    }
                })
                root.systemUiVisibility = DEFAULT_FLAGS
                viewModel.analyticsTracker.track(AnalyticsEvent.ModalEvent.VideoPlayerModalEvent())
                // Live deliveries get no play/pause control.
                playPause.setVisible(!delivery.isLive)
                viewModel.delivery = delivery
                // Both listeners registered here are removed again in onDestroy.
                viewModel.player.addListener(playerListener)
                viewModel.player.addAnalyticsListener(eventLogger)
                videoPlayer.player = viewModel.player
                videoPlayer.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
                viewModel.player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
                // With a timeout of 0, ExoPlayer's PlayerView keeps the controller on screen for
                // live video. Recorded video hides it after 4000 ms or on a tap.
                if (delivery.isLive) {
                    videoPlayer.setControllerShowTimeoutMs(0)
                    videoPlayer.setControllerHideOnTouch(false)
                } else {
                    videoPlayer.setControllerShowTimeoutMs(4000)
                    videoPlayer.setControllerHideOnTouch(true)
                }
                goLive.setOnClickListener(ClickHandler(this@VideoPlayerActivity, delivery, 2))

                // The comparison here is case-sensitive, while the source choice below lowercases
                // the type first. For example, a type of "MP4" still builds a progressive source
                // but leaves the screen in portrait.
                requestedOrientation = if (viewModel.delivery.video_info?.streamType == "mp4") {
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                } else {
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }

                // With no stream URL, no source is set and no start event is tracked.
                delivery.video_info?.stream?.let { source ->
                    val sourceUri = Uri.parse(source)
                    // A missing spid becomes an empty string, which is still sent as the spid
                    // header.
                    val spid = viewModel.authPrefManager.getUserSpid() ?: ""
                    // The type is lowercased with the default locale. "mp4" selects a progressive
                    // source, "hls" selects an HLS source, and anything else yields null, so
                    // nothing plays.
                    val mediaSource = when (
                        viewModel.delivery.video_info?.streamType?.lowercase(
                            Locale.getDefault()
                        )
                    ) {
                        "mp4" -> {
                            // Every HTTP request for the progressive file carries the spid header.
                            val dataSourceFactory = DefaultHttpDataSource.Factory().apply {
                                setDefaultRequestProperties(
                                    mapOf("spid" to spid)
                                )
                            }
                            val progressiveSourceFactory = ProgressiveMediaSource.Factory(
                                dataSourceFactory,
                                DefaultExtractorsFactory(),
                            )
                            val mediaItem = MediaItem.Builder()
                                .setUri(sourceUri)
                                .build()
                            progressiveSourceFactory.createMediaSource(mediaItem)
                        }
                        "hls" -> {
                            // Starts as "?" and keeps that value if the package lookup throws. A
                            // null versionName would appear as "null" in the string built below.
                            var versionName: String? = "?"
                            try {
                                versionName = packageManager.getPackageInfo(packageName, 0).versionName
                            } catch (e: PackageManager.NameNotFoundException) {
                                // do nothing
                            }
                            // Produces "InHome/<version> (Linux;Android <release>) <ExoPlayer
                            // slashy version>".
                            val userAgent = ("" + "InHome/" + versionName + " (" + "Linux;Android "
                                    + Build.VERSION.RELEASE + ")" + " " + ExoPlayerLibraryInfo.VERSION_SLASHY)
                            val dataSourceFactory = DefaultHttpDataSource.Factory().apply {
                                setUserAgent(userAgent)
                                setDefaultRequestProperties(
                                    mapOf("spid" to spid)
                                )
                            }
                            // HLS requests carry the same spid header plus the custom user agent,
                            // and playlist and segment load errors follow ExoPlayer's default
                            // retry policy.
                            val sourceFactory = HlsMediaSource.Factory(dataSourceFactory).apply {
                                setLoadErrorHandlingPolicy(DefaultLoadErrorHandlingPolicy())
                            }
                            sourceFactory.createMediaSource(MediaItem.fromUri(sourceUri))
                        }
                        else -> null
                    }
                    // The start event is tracked only when a source was actually built. Playback
                    // then starts from window 0 at position 0 as soon as the player is ready.
                    if (mediaSource != null) {
                        viewModel.analyticsTracker.track(
                            AnalyticsEvent.ActionEvent.VideoStartActionEvent(
                                viewModel.delivery.id,
                                delivery.isLive
                            )
                        )
                        viewModel.player.setMediaSource(mediaSource)
                        viewModel.player.prepare()
                        viewModel.player.playWhenReady = true
                        viewModel.player.seekTo(0, 0)
                    }
                }

                close.setOnClickListener(ClickDispatcher(this@VideoPlayerActivity, 7))
                // No scheduler is applied here, so the visibility update runs on whatever thread
                // the relay emits on.
                viewModel.playingRelay
                    .subscribe { visible ->
                        playPause.isVisible = visible
                    }.addToBag(disposeBag)

                // distinctUntilChanged handles each state once per change. For example, Short,
                // Short, Medium is handled as Short, then Medium. The buffer box shows for any
                // non-Idle state, and the slow-connection text shows only for Medium.
                viewModel.timeRangeRelay
                        .applyIoMainObservable()
                        .distinctUntilChanged()
                        .subscribeBy(
                            onNext = { timeRange: TimeRange ->
                                bufferBox.setVisible(timeRange !is TimeRange.Idle)
                                slowConnection.setVisible(timeRange is TimeRange.Medium)
                                when (timeRange) {
                                    TimeRange.Idle -> Logger.withTag("video_debug").info(
                                        "no buffering"
                                    )
                                    // Each non-idle state stores itself on the view model and
                                    // tracks a buffering event with the matching length.
                                    TimeRange.Short -> {
                                        viewModel.timeRange = TimeRange.Short
                                        viewModel.analyticsTracker.track(
                                            AnalyticsEvent.ActionEvent.VideoBufferingActionEvent(
                                                viewModel.delivery.id,
                                                AnalyticsEvent.ActionEvent.BufferingLength.ShortBufferingLength
                                            )
                                        )
                                        Logger.withTag("video_debug").info(
                                            "buffering"
                                        )
                                    }
                                    TimeRange.Medium -> {
                                        viewModel.timeRange = TimeRange.Medium
                                        viewModel.analyticsTracker.track(
                                            AnalyticsEvent.ActionEvent.VideoBufferingActionEvent(
                                                viewModel.delivery.id,
                                                AnalyticsEvent.ActionEvent.BufferingLength.MediumBufferingLength
                                            )
                                        )
                                        Logger.withTag("video_debug").info(
                                            "slow connection"
                                        )
                                    }
                                    TimeRange.Long -> {
                                        viewModel.timeRange = TimeRange.Long
                                        viewModel.analyticsTracker.track(
                                            AnalyticsEvent.ActionEvent.VideoBufferingActionEvent(
                                                viewModel.delivery.id,
                                                AnalyticsEvent.ActionEvent.BufferingLength.LongBufferingLength
                                            )
                                        )
                                        Logger.withTag("video_debug").info(
                                            "gave up..."
                                        )
                                        // Because of distinctUntilChanged, this dialog only opens
                                        // again after the range has moved away from Long and come
                                        // back.
                                        showStatusDialog(delivery)
                                    }
                                }
                            }
                        ).addToBag(disposeBag)
                // While loading, the spinner shows and the associate views hide. If associate info
                // exists, the text becomes "Meet <display_name>". The safe calls are needed
                // because the binding may hold null for these two views.
                viewModel.loading
                        .subscribe { loading ->
                            loadingSpinner.setVisible(loading)
                            associateAvatar?.setVisible(!loading)
                            meetAssociate?.setVisible(!loading)
                            if (loading && delivery.associateInfo != null) {
                                meetAssociate?.text = String.format("Meet %s", delivery.associateInfo!!.display_name)
                            }
                        }.addToBag(disposeBag)
            }
        }
    }

    companion object {
        /**
         * Hides the status and navigation bars; with the sticky immersive flag, a swipe reveals
         * them only for a moment before they hide again.
         */
        const val DEFAULT_FLAGS = View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }
}
