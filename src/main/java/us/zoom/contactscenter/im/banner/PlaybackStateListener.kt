/*
 * Player listener whose state, play-when-ready and error callbacks are all empty, so attaching it
 * leaves playback unchanged.
 */
package us.zoom.contactscenter.im.banner

import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player

class PlaybackStateListener : Player.Listener {

    companion object {
        private const val TAG = "PlaybackStateListener"
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
    }

    override fun onPlayerError(error: PlaybackException) {
    }
}
