/*
 * Holds the settings for joining a video session: session and agent labels, disclaimer text,
 * recording policy, caption and transcription languages, and rejoin-link domain and time limit.
 */
package us.zoom.contactscenter

data class JoinVideoInfo(
    val sessionName: String,
    val sessionTNumber: String,
    val seesionAgentName: String,
    val disclaimerContent: String,
    val isCustomerMirrorVideoEnabled: Boolean=false,
    val isTransfer: Boolean=false,
    val recordingPolicy: CCVideoRecordingPolicy,
    val isEnableAutoCaptions: Boolean=false,
    val isEnableFullTranscription: Boolean=false,
    val transcriptionLanguageInfos: List<VideoTranscriptionLanguageInfo>,
    val isEnableRejoinLink: Boolean=false,
    val rejoinLinkDomain: String,
    val rejoinLinkLimitTime: Int
)
