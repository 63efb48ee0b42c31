/*
 * Serializable settings for video prompts and recording consent, with every flag off and every
 * value empty or zero by default.
 */
package us.zoom.contactscenter

import java.io.Serializable

/**
 * Open properties let subclasses override each value.
 */
open class CCBaseVideoRecordingPolicy(
    // 是否开启播放视频提示
    open val isEnableVideoPrompt: Boolean = false,

    // 是否开启录制同意指令
    open val isEnableRecordingConsent: Boolean = false,

    // 录制同意指令提示内容
    open val recordingConsentContent: String? = null,

    // 录制同意指令超时时间
    open val recordingConsentTimeout: Int = 0,

    // 播放视频提示内容
    open val videoPromptContent: String? = null
) : Serializable {
}
