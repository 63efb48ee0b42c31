package us.zoom.contactscenter.data

/** A message's files can be fetched from the server once one of them has a file key. */
fun hasFileKey(files: List<MessageFileInfo>?): Boolean = files?.any { !it.fileKey.isNullOrEmpty() } == true
