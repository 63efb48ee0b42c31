/*
 * Emoji parser that also records which emojis appear in EmojiInput.text and builds a filtered copy
 * of the loaded categories holding only those emojis. parse scans the text once, matching
 * sequences through the lookup map, and then calls filterCategories. contains answers whether an
 * emoji is in the matched set. The class also names the cache file and applies a pending version
 * by reloading the emojis and promoting the pending preference.
 */
package us.zoom.contactscenter.emoji;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import us.zoom.contactscenter.ZoomCCInterface;
import us.zoom.contactscenter.util.AppUtil;
import us.zoom.contactscenter.util.DeviceUtil;
import us.zoom.contactscenter.util.PreferenceUtil;

public class EmojiParseHandler extends EmojiParserBase {

    private static final String TAG = "EmojiParseHandler";


    private List<EmojiCategory> filteredCategories = new ArrayList<>();
    /**
     * Filled once by parse and not cleared here, so it decides which emojis the filtered
     * categories and contains accept.
     */
    private HashSet<Emoji> matchedEmojis = new HashSet<>();

    private void filterCategories() {
        // Every category is copied, even one with no matched emoji, so the filtered list keeps the
        // same order and count as categories.
        filteredCategories.clear();
        for (EmojiCategory category: categories) {
            EmojiCategory newCategory = new EmojiCategory();
            newCategory.setId(category.getId());
            newCategory.setTitle(category.getTitle());
            newCategory.setSubtitle(category.getSubtitle());
            for (Emoji emoji:category.getEmojis()){
                if (contains(emoji)) {
                    newCategory.getEmojis().add(emoji);
                }
            }
            filteredCategories.add(newCategory);
        }
    }

    public List<EmojiCategory> getFilteredCategories() {
        return filteredCategories;
    }


    public void parse() {
        if (!isLoaded())
            return;
        // A non-empty match set means parsing already ran, so later calls do nothing.
        if (!matchedEmojis.isEmpty())
            return;

        final CharSequence src = EmojiInput.text;
        if (src == null || src.length() == 0 || getTypeface() == null) {
            return;
        }

        Map<Character, EmojiTrieNode> lookupMap = getLookupMap();
        for (int i = 0; i < src.length(); i++) {
            char c = src.charAt(i);
            EmojiTrieNode node = lookupMap.get(c);
            if (node == null) {
                continue;
            }
            int maxLength = Math.min(node.getMaxLength(), src.length() - i);
            for (int j = maxLength; j > 0; j--) {
                CharSequence target = src.subSequence(i, i + j);
                Emoji emoji = node.getEmojiMap().get(target.toString());
                if (emoji != null) {
                    matchedEmojis.add(emoji);

                    List<Emoji> alternates = emoji.getAlternates();
                    // For a breakable emoji when skin tones are supported, the loop neither jumps
                    // nor stops, so shorter sequences at the same index are also tried and the
                    // next index is scanned as well; otherwise the alternates are added and the
                    // whole match is skipped.
                    if (!emoji.isBreakable() || !DeviceUtil.isSkinToneSupported()) {
                        if (alternates != null && !alternates.isEmpty()) {
                            matchedEmojis.addAll(alternates);
                        }
                        // skip past the matched sequence
                        i = i + j - 1;
                        break;
                    }
                }
            }
        }
        filterCategories();
    }

    @Override
    public File getCacheFile() {
        return new File(AppUtil.Companion.getDataPath(),"emoji_one_path");
    }

    @Override
    public boolean applyPendingVersion(String version) {
        loadEmojis(ZoomCCInterface.INSTANCE.getApplication());
        // Copies the pending version preference into the current version key.
        PreferenceUtil.setString("common_emoji_version", PreferenceUtil.getString("common_emoji_peding_version",null));
        return true;
    }


    public boolean contains(Emoji emoji) {
        return matchedEmojis.contains(emoji);
    }


}
