package us.zoom.contactscenter

/** What a video session is joined with, built once its info, settings and init params are known. */
data class VideoSessionConfig(
    val entryId: String,
    val participantName: String,
    val sessionName: String,
    val sessionId: String,
    val mirrorEnabled: Boolean,
    val recordingEnabled: Boolean = false,
)
