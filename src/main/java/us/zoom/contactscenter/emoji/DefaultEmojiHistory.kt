/*
 * Keeps the emoji panel's recent emojis: categories come from the common emoji parser, and each
 * addition is saved as JSON under the frequently-used key.
 */
package us.zoom.contactscenter.emoji

import com.google.gson.Gson
import us.zoom.contactscenter.util.PreferenceUtil

/** The panel's recent emojis, kept in the SDK's preferences. */
class DefaultEmojiHistory : AbstractEmojiHistory() {
    override fun getCategories(): MutableList<EmojiCategory> = CommonEmojiHelper.getInstance().parseHandler.getCategories()

    override fun getRecentKey(): String = PreferenceUtil.FREQUENTLY_USED_EMOJI

    override fun contains(emoji: Emoji): Boolean = false

    override fun addRecent(key: String?, isEmptyText: Boolean) {
        super.addRecent(key, isEmptyText)
        // This runs after the parent has updated recentList, so the whole list is rewritten each
        // time.
        PreferenceUtil.setString(getRecentKey(), Gson().toJson(recentList))
    }
}
