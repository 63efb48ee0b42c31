package us.zoom.contactscenter

/**
 * The video session an accepted request joins: its name, its id (the join token) and the
 * recording policy the agent's side set.
 */
data class SessionInfo(
    val sessionName: String,
    val sessionId: String,
    val recordingPolicy: CCVideoRecordingPolicy?,
)
