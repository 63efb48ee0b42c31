/*
 * Loads the emoji set from JSON into categories and two indexes: emojis by key, and a map from a
 * label's first character to its labels, for scanning text. loadEmojis reads emoji.json and
 * emoji.ttf from the cache directory when they exist, else the raw resource, and rebuilds all of
 * it on each call.
 */
package us.zoom.contactscenter.emoji

import android.content.Context
import android.graphics.Typeface
import org.json.JSONArray
import java.io.File
import us.zoom.contactscenter.R

/**
 * The emoji set: its categories, read from the downloaded set in [getCacheFile] when there is one
 * (its emoji.json and font), else from the set that ships with the module (raw zm_emoji_common).
 * Each category is {"id", "title", "emojis": [{"key", "label", "breakable", "alternates": [...]}]}.
 */
abstract class EmojiParserBase {
    @JvmField
    protected var categories: MutableList<EmojiCategory> = ArrayList()
    private val lookupMap = HashMap<Char, EmojiTrieNode>()
    private val byKey = HashMap<String, Emoji>()
    private var loaded = false
    private var typeface: Typeface? = null

    abstract fun getCacheFile(): File
    abstract fun applyPendingVersion(version: String): Boolean

    fun isLoaded(): Boolean = loaded
    fun getTypeface(): Typeface? = typeface
    fun getLookupMap(): Map<Char, EmojiTrieNode> = lookupMap
    fun getCategories(): MutableList<EmojiCategory> = categories
    fun findEmoji(key: String?): Emoji? = key?.let { byKey[it] }
    fun contains(key: String?): Boolean = findEmoji(key) != null

    @Synchronized
    fun loadEmojis(context: Context?) {
        val dir = getCacheFile()
        // With no cached file and no context, the method returns without reading anything, and the
        // earlier set and loaded flag are left as they were.
        val json = File(dir, "emoji.json").takeIf { it.isFile }?.readText()
            ?: context?.resources?.openRawResource(R.raw.zm_emoji_common)?.use { it.reader().readText() } ?: return
        // The font is set or cleared whichever JSON was read, so a cache that holds only
        // emoji.json leaves typeface null.
        typeface = File(dir, "emoji.ttf").takeIf { it.isFile }?.let { Typeface.createFromFile(it) }
        // All three collections are cleared together, so a reload never mixes old and new emojis.
        categories.clear(); lookupMap.clear(); byKey.clear()
        val array = JSONArray(json)
        for (i in 0 until array.length()) {
            val item = array.getJSONObject(i)
            val category = EmojiCategory()
            category.id = item.optString("id")
            category.title = item.optString("title")
            category.subtitle = category.title
            val emojis = item.getJSONArray("emojis")
            for (j in 0 until emojis.length()) category.emojis.add(read(emojis.getJSONObject(j)))
            categories.add(category)
        }
        loaded = true
    }

    private fun read(item: org.json.JSONObject): Emoji {
        val emoji = Emoji(item.getString("key"), item.getString("label"))
        emoji.isBreakable = item.optBoolean("breakable")
        item.optJSONArray("alternates")?.let { list ->
            emoji.alternates = (0 until list.length()).map { read(list.getJSONObject(it)) }.toMutableList()
        }
        // Alternates are read before this point, so they are indexed by key and label as well; a
        // later emoji with the same key or label replaces the earlier one in the maps.
        byKey[emoji.key!!] = emoji
        val label = emoji.label!!
        val node = lookupMap.getOrPut(label[0]) { EmojiTrieNode() }
        node.emojiMap[label] = emoji
        // maxLength caps the substring lengths tried at a position; for example, labels "ab" and
        // "abc" under 'a' give 3.
        node.maxLength = maxOf(node.maxLength, label.length)
        return emoji
    }
}
