package us.zoom.contactscenter.emoji

/** A run of text that is one emoji: chars [start, end) and its kind (0 for a flag pair). */
data class EmojiRange(val start: Int, val end: Int, val type: Int)
