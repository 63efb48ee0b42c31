/*
 * Full-screen video player built on ExoPlayer for one path or URI string passed in the launch
 * intent. initializePlayer creates the player and releasePlayer tears it down. In multi-window
 * mode this happens in onStart and onStop; otherwise it happens in onResume and onPause, so a
 * visible window that is not focused keeps its player. releasePlayer saves play-when-ready,
 * position and item index into fields that the next initializePlayer restores, so playback resumes
 * where it stopped. The controller's visibility also drives the top panel, whose back button
 * finishes the activity.
 */
package us.zoom.contactscenter.photopicker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.List;

import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.video.VideoSize;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.ZoomCCInterface;
import us.zoom.contactscenter.app.ZMActivity;
import us.zoom.contactscenter.util.ActivityStartHelper;
import us.zoom.contactscenter.util.StringUtil;

public class ZMMediaPlayerActivity extends ZMActivity implements
		PlayerControlView.VisibilityListener, View.OnClickListener {

	private static final String TAG = "ZMMediaPlayerActivity";

    public static final String EXTRA_VIDEO_PATH = "args_video_path";

    /**
     * Does nothing when activity is null or StringUtil finds the path empty. Starting from an
     * activity needs no new-task flag.
     */
    public static void start(Activity activity, String videoPath) {
		if (activity == null || StringUtil.INSTANCE.isEmptyString(videoPath)) {
            return;
        }
        Intent intent = new Intent(activity, ZMMediaPlayerActivity.class);
        intent.putExtra(EXTRA_VIDEO_PATH, videoPath);
        ActivityStartHelper.startActivity(activity, intent);
    }

    /**
     * Variant for any Context. FLAG_ACTIVITY_NEW_TASK is set because a context that is not an
     * activity has no task to start into.
     */
    public static void start(Context context, String videoPath) {
        if (context == null || StringUtil.INSTANCE.isEmptyString(videoPath)) {
            return;
        }
        Intent intent = new Intent(context, ZMMediaPlayerActivity.class);
        intent.putExtra(EXTRA_VIDEO_PATH, videoPath);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityStartHelper.startActivity(context, intent);
    }

	private SimpleExoPlayer player;
	
	private PlayerView playerView;

	/**
	 * Saved playback state: releasePlayer writes these three fields and initializePlayer reads
	 * them. The starting values are play when ready, item 0 and position 0 ms.
	 */
	private boolean playWhenReady = true;

    private int mediaItemIndex = 0;

    private long position = 0;

    private String videoPath;

    private View topPanel;
    private ImageButton backButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_player);

        Intent intent = getIntent();
        // Without an intent there is no video path, so the screen closes at once.
        if (intent == null) {
            finish();
            return;
        }

        // Read once here, then parsed into a URI on each initializePlayer call.
        videoPath = intent.getStringExtra(EXTRA_VIDEO_PATH);

        topPanel = findViewById(R.id.panelTop);
        backButton = findViewById(R.id.btnBack);
        playerView = findViewById(R.id.playerView);
        if (playerView != null) {
            playerView.setControllerVisibilityListener(this);
        }
        if (backButton != null) {
            backButton.setOnClickListener(this);
        }
        // Created once per activity instance and reused each time the player is rebuilt.
        // initializePlayer attaches it only when it is non-null.
        playerListener = new PlayerListener();

    }

    private PlayerListener playerListener;

    /**
     * Every callback body is empty, so attaching this listener does not change playback; code put
     * into a callback runs when the player reports that event. The private constructor leaves
     * creation to the enclosing activity.
     */
    public static class PlayerListener implements Player.Listener {

        private PlayerListener() {
        }

        @Override
        public void onSurfaceSizeChanged(int width, int height) {

        }

        @Override
        public void onVideoSizeChanged(@NonNull VideoSize videoSize) {

        }

        @Override
        public void onIsLoadingChanged(boolean isLoading) {

        }

        public void onVolumeChanged(float volume) {

        }

        @Override
        public void onPlaybackStateChanged(int playbackState) {

        }

        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {

        }

        @Override
        public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {

        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {

        }

        @Override
        public void onPlayerErrorChanged(@Nullable PlaybackException error) {

        }

        @Override
        public void onPlaybackParametersChanged(@NonNull PlaybackParameters playbackParameters) {

        }

        @Override
        public void onEvents(@NonNull Player player, @NonNull Player.Events events) {

        }

        @Override
        public void onTracksChanged(@NonNull Tracks tracks) {

        }

        public void onTrackSelectionParametersChanged(@NonNull TrackSelectionParameters parameters) {

        }

        @Override
        public void onAudioAttributesChanged(@NonNull AudioAttributes audioAttributes) {

        }

        @Override
        @Deprecated
        @SuppressWarnings("deprecation")
        public void onLoadingChanged(boolean isLoading) {

        }

        @Override
        public void onAvailableCommandsChanged(@NonNull Player.Commands availableCommands) {

        }

        @Override
        public void onTimelineChanged(Timeline timeline, int reason) {

        }

        @Override
        public void onMediaItemTransition(@Nullable MediaItem mediaItem, int reason) {

        }

        @Override
        public void onPlayerError(@NonNull PlaybackException error) {

        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

        }

        @Override
        public void onPositionDiscontinuity(@NonNull Player.PositionInfo oldPosition, @NonNull Player.PositionInfo newPosition, int reason) {

        }

        @Override
        @Deprecated
        @SuppressWarnings("deprecation")
        public void onPositionDiscontinuity(int reason) {

        }

        public void onPlaylistMetadataChanged(@NonNull MediaMetadata mediaMetadata) {

        }

        @Override
        public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {

        }

        public void onSeekBackIncrementChanged(long seekBackIncrementMs) {

        }

        public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {

        }

        public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {

        }

        @Deprecated
        public void onSeekProcessed() {

        }

        @Override
        @Deprecated
        @SuppressWarnings("deprecation")
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

        }

        public void onAudioSessionIdChanged(int audioSessionId) {

        }

        @Override
        @Deprecated
        @SuppressWarnings("deprecation")
        public void onCues(List cues) {

        }

        @Override
        public void onCues(@NonNull CueGroup cueGroup) {

        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {

        }

        @Override
        public void onRenderedFirstFrame() {

        }

        @Override
        public void onDeviceVolumeChanged(int volume, boolean muted) {

        }

        @Override
        public void onDeviceInfoChanged(DeviceInfo deviceInfo) {

        }

        @Override
        public void onMediaMetadataChanged(@NonNull MediaMetadata mediaMetadata) {

        }

        @Override
        public void onMetadata(@NonNull Metadata metadata) {

        }
    }

    /**
     * Asks for an immersive full-screen look: system bars dimmed and hidden, content laid out as
     * if they were gone, and sticky immersive mode so bars shown by a swipe hide again. It runs
     * from each onResume, so the flags are set again when the screen returns.
     */
    @SuppressLint("InlinedApi")
	private void hideSystemUi() {
        if (playerView != null) {
            playerView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LOW_PROFILE
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }


	private void initializePlayer() {
		// Reuses an existing player. A new one is built from the application context supplied by
		// ZoomCCInterface, with seek-back and seek-forward steps of 15000 ms, that is 15 s.
		if (player == null) {
            Context context = ZoomCCInterface.INSTANCE.getApplication();

            SimpleExoPlayer.Builder playerBuilder = new SimpleExoPlayer.Builder(context);
            playerBuilder.setSeekBackIncrementMs(15000L);
            playerBuilder.setSeekForwardIncrementMs(15000L);
            player = playerBuilder.build();

        }
		if (playerView != null) {
            playerView.setPlayer(player);
        }

		// The media item to be played:
		MediaItem mediaItem = MediaItem.fromUri(Uri.parse(videoPath));
		// Added on each call; releasePlayer removes it before releasing the player.
		if (playerListener != null ) {
			player.addListener(playerListener);
		}

		// Prepare the player with the source:
		player.setMediaItem(mediaItem);
		// setMediaItem has already run. seekTo then restores the saved item index and position (0
		// and 0 ms on first start), and prepare starts loading, with playback beginning once ready
		// if playWhenReady is true.
		player.setPlayWhenReady(playWhenReady);
        player.seekTo(mediaItemIndex, position);
		player.prepare();
	}

	private void releasePlayer() {
		if (player != null) {
            // Captures state before release so the next initializePlayer resumes at the same item
            // and millisecond position, playing or paused as before.
            playWhenReady = player.getPlayWhenReady();
		    position = player.getCurrentPosition();
            mediaItemIndex = player.getCurrentMediaItemIndex();
            if (playerListener != null ) {
                player.removeListener(playerListener);
            }
			player.release();
			// Nulling the field is what lets onResume and initializePlayer build a fresh player
			// next time.
			player = null;
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
        // In multi-window mode the activity can stay visible while paused, so the player lives
        // from onStart to onStop.
        if (isInMultiWindowMode()) {
            initializePlayer();
        }
	}

	@Override
	public void onResume() {
		super.onResume();
        hideSystemUi();
		// The player == null check skips a second setup when a player already exists; that setup
		// would reset the media item and seek position.
		if (!isInMultiWindowMode() && player == null) {
			initializePlayer();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Single-window mode pairs this release with the onResume setup.
		if (!isInMultiWindowMode()) {
            releasePlayer();
        }
	}

    @Override
    public void onStop() {
        super.onStop();
        // Multi-window mode releases only here, matching the onStart setup.
        if (isInMultiWindowMode()) {
            releasePlayer();
        }
    }

	@Override
	public void onVisibilityChange(int visibility) {
        if (topPanel != null) {
            topPanel.setVisibility(visibility);
        }
	}

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        }
    }
}
