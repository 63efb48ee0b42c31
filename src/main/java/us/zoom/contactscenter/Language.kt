package us.zoom.contactscenter

/** A caption language of the session: its id in the video SDK and its display name. */
data class Language(val languageId: Int, val languageName: String)
