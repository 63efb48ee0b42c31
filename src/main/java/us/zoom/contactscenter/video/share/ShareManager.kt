package us.zoom.contactscenter.video.share

/** The sharing side of the call screen. */
class ShareManager private constructor() {
    /** Told to share, to stop the user's screen share and to stop the shared picture. */
    interface Listener {
        fun onShareAction()

        fun onStopShare() {}

        fun onStopShareImage() {}
    }
}
