/*
 * Serializable, immutable record of a file's key, signed URL, name and size.
 */
package us.zoom.contactscenter

import java.io.Serializable

data class FileContent(
    val fileKey:String,
    val signedUrl:String,
    val fileName:String,
    val fileSize:Long
):Serializable
