package us.zoom.contactscenter.data

/**
 * Each constant carries a fixed integer code in value, so keep existing codes unchanged when
 * adding options.
 */
enum class VideoPreviewOption(val value: Int) {
    ZmCCVideoPreviewOptionDefault(0),

    // Do not show preview, the camera is on.
    ZmCCVideoPreviewOptionNoPreviewWithCameraOn(1),

    // Do not show preview, the camera is off
    ZmCCVideoPreviewOptionNoPreviewWithCameraOff(2);

    companion object {
        fun fromValue(value: Int): VideoPreviewOption? {
            return values().find { it.value == value }
        }
    }
}
