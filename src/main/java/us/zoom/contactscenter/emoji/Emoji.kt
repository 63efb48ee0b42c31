package us.zoom.contactscenter.emoji

/** One emoji of the panel: its key (code points in hex, such as "1f600"), the text it draws and its skin-tone alternates. */
class Emoji(var key: String? = null, var label: String? = null) {
    var alternates: MutableList<Emoji>? = null
    var isBreakable: Boolean = false
}

/** A tab of the panel: its emojis under a title and icon. */
class EmojiCategory {
    var id: String? = null
    var title: String? = null
    var subtitle: String? = null
    var icon: Int = 0
    val emojis: MutableList<Emoji> = ArrayList()
}

/** The emojis whose text starts with one character, by text, and the longest of them. */
class EmojiTrieNode {
    val emojiMap: MutableMap<String, Emoji> = HashMap()
    var maxLength: Int = 0
}

/** The text the parse handler matches against the loaded emojis: the emojis of the input being composed. */
object EmojiInput {
    @JvmField
    var text: CharSequence? = null
}

/** The recently used emojis. */
interface EmojiHistory {
    fun load()
    fun readStoredRecent(): List<String>?
    fun addRecent(key: String?, isEmptyText: Boolean)
}
