package us.zoom.contactscenter

/*
 * CCAPI
 */
data class CCVideoAdhocRecordingPolicy(
    /**
     * @-zh_CN 是否启用adhoc录制
     * @-en
     * Enables/Disable adhoc recording
     */
    val isEnableAdhocRecording: Boolean = false,

    override val isEnableVideoPrompt: Boolean,
    override val isEnableRecordingConsent: Boolean,
    override val recordingConsentContent: String?,
    override val recordingConsentTimeout: Int,
    override val videoPromptContent: String?,
) : CCBaseVideoRecordingPolicy()
