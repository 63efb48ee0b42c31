package us.zoom.contactscenter

/** The customer's video settings that shape a session: whether the self view is mirrored. */
data class VideoSettings(val mirrorEnabled: Boolean)
