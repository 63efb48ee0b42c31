/*
 * Holds a video recording policy: both auto-recording flags default to false, while the prompt and
 * consent settings override CCBaseVideoRecordingPolicy members and must always be supplied.
 */
package us.zoom.contactscenter

data class CCVideoAutoRecordingPolicy(
        val isEnableAutoRecording: Boolean = false,
        val isEnableAutoRecordingStop: Boolean = false,
        override val isEnableVideoPrompt: Boolean,
        override val isEnableRecordingConsent: Boolean,
        override val recordingConsentContent: String?,
        override val recordingConsentTimeout: Int,
        override val videoPromptContent: String?
):CCBaseVideoRecordingPolicy()
