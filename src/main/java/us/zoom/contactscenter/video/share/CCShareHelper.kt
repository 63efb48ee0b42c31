package us.zoom.contactscenter.video.share

import android.content.Context

/**
 * While the user's screen is shared out, a floating toolbar stays over the other apps; tapping it
 * stops the share and brings the call back.
 */
class CCShareHelper(private val listener: ShareManager.Listener, context: Context?) : FloatingToolbar.ToolbarListener {
    private val toolbar: FloatingToolbar? = context?.let { FloatingToolbar(this, it) }

    fun onShareStarted() {
        toolbar?.show()
    }

    fun onShareStopped() {
        toolbar?.hide()
    }

    override fun onToolbarTapped() {
        onShareStopped()
        listener.onStopShare()
    }
}
