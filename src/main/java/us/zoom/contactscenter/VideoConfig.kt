package us.zoom.contactscenter

/**
 * What the accepted video offers inside the call: the agent's name as the title, the self video,
 * the rejoin link, captions and the full transcript with their spoken languages, and the recording
 * policy.
 */
data class VideoConfig(
    val title: String,
    val defaultValue: String?,
    val isVideoEnabled: Boolean,
    val rejoinUrl: String,
    val isRejoinLinkEnabled: Boolean,
    val isCaptionEnabled: Boolean,
    val isFullTranscriptEnabled: Boolean,
    val spokenLanguages: List<Language>,
    val recordingPolicy: CCVideoRecordingPolicy?,
)
