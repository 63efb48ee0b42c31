package us.zoom.contactscenter.pdf

/**
 * A file waiting to be sent: type 0 is a file on the phone at path, type 1 an item that carries its
 * own name and size.
 */
class PdfFileItem(var type: Int = 0, var path: String? = null, var filename: String = "", var size: Long = 0L, var mimeType: String? = null)
