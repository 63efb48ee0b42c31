/*
 * Mutable preview flags, all with defaults: local video and non-mirrored on, blur off.
 */
package us.zoom.contactscenter

data class VideoPreviewSettings(
        var localVideoOn: Boolean = true,
        var isNotInMirrorStatus: Boolean = true,
        var enableBlur: Boolean = false
)
