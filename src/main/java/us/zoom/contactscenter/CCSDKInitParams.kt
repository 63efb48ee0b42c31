/*
 * Holds the SDK start-up parameters: entry id, user name, mode and server type. Video preview,
 * auto join (off) and the rejoin map (empty) have defaults. It is Serializable, and so is its
 * HashMap field.
 */
package us.zoom.contactscenter

import java.io.Serializable
import us.zoom.contactscenter.data.CCServerType
import us.zoom.contactscenter.data.Mode
import us.zoom.contactscenter.data.VideoPreviewOption

data class CCSDKInitParams(var entryId: String,
                           var userName: String,
                           var mode: Mode,
                           var serverType: CCServerType,
                           var videoPreviewOption: VideoPreviewOption = VideoPreviewOption.ZmCCVideoPreviewOptionDefault,
                           var enableAutoJoin: Boolean = false,
                           val rejoinParams: HashMap<String, String> = HashMap()) : Serializable
