/*
 * Holds chat settings: a text input limit, 4096 by default, and upload-file info.
 */
package us.zoom.contactscenter

import java.io.Serializable

data class CCSettings(val textInputLimit : Int = 4096,
                      val uploadFileInfo : CCUploadFileInfo? = CCUploadFileInfo()): Serializable
