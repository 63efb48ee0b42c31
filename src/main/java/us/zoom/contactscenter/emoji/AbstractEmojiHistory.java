/*
 * Keeps the most recently chosen emoji keys, newest first and capped at MAX_RECENT_SIZE, and
 * mirrors them into a recent category at the front of the subclass's category list. load reads a
 * JSON list from preferences under the subclass's key, and addRecent reorders the list in memory.
 * Both then call updateRecentCategory, which resolves each key to an Emoji through the shared
 * parse handler and pads the category with blank cells. Subclasses supply the category list, the
 * preference key and the contains filter.
 */
package us.zoom.contactscenter.emoji;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.ZoomCCInterface;
import us.zoom.contactscenter.util.CollectionUtils;
import us.zoom.contactscenter.util.DisplayUtil;
import us.zoom.contactscenter.util.PreferenceUtil;
import us.zoom.contactscenter.util.StringUtils;

public abstract class AbstractEmojiHistory implements EmojiHistory {

    public static final int MAX_RECENT_SIZE = 15;
    /**
     * Keys in most-recent-first order; load replaces this list with the parsed one, and addRecent
     * may replace it with a trimmed copy.
     */
    public List<String> recentList = new ArrayList<>();
    private EmojiCategory recentCategory;


    @Override
    public void load() {
        String savedValue = PreferenceUtil.getString(getRecentKey(), null);
        if (StringUtils.Companion.isNullOrEmpty(savedValue)) {
            // A missing or empty stored value leaves recentList and the recent category untouched.
            return;
        }
        List<String> list = new Gson().fromJson(savedValue, ArrayList.class);

        if (list != null) {
            recentList = list;
        }
        updateRecentCategory();
    }

    @Override
    public List<String> readStoredRecent() {
        String savedValue = PreferenceUtil.getString(getRecentKey(), null);
        if (StringUtils.Companion.isNullOrEmpty(savedValue)) {
            return null;
        }
        return new Gson().fromJson(savedValue, ArrayList.class);
    }


    public abstract List<EmojiCategory> getCategories();

    public abstract String getRecentKey();

    public void updateRecentCategory() {
        if (CollectionUtils.Companion.isNullOrEmpty(recentList)) {
            return;
        }
        // The category is created lazily and inserted at index 0 only once; if no application
        // context exists yet, nothing is added and the next call tries again.
        if (recentCategory == null) {
            Context context = ZoomCCInterface.INSTANCE.getApplication();
            if (context == null)
                return;
            recentCategory = new EmojiCategory();
            recentCategory.setIcon(R.drawable.zm_mm_emoji_category_recent);
            recentCategory.setTitle(context.getResources().getString(R.string.zm_lbl_frequently_used_88133));
            recentCategory.setSubtitle(context.getResources().getString(R.string.zm_lbl_frequently_used_88133));
            getCategories().add(0, recentCategory);
        }
        List<Emoji> emojis = recentCategory.getEmojis();
        // The list is rebuilt on every call, so keys that were removed or reordered, and old
        // padding cells, do not linger.
        emojis.clear();
        for (String key : recentList) {
            Emoji emoji = findEmoji(key);
            // Keys that no longer resolve, and emojis the subclass's contains rejects, are
            // dropped.
            if (emoji != null && !contains(emoji)) {
                emojis.add(emoji);
            }
        }
        Context context = ZoomCCInterface.INSTANCE.getApplication();
        if (context != null) {
            // pad with empty cells based on the measured title width
            int rows = (int) Math.ceil(emojis.size() / 5.0);
            int totalHeight = DisplayUtil.spToPx(context, 22.0f) * rows + DisplayUtil.dpToPx(context, 10.0f) * rows;
            TextPaint t = new TextPaint();
            t.setTextSize(DisplayUtil.spToPx(context, 12));
            // Example at density 1: 7 emojis give 2 rows and totalHeight (22 + 10) * 2 = 64; if
            // the title measures 100 px, (30 + 100 - 64) / 10 = 6.6, ceil gives 7, minus 1 gives
            // 6, so 30 blank Emoji cells are appended.
            int width = (int) Math.ceil((DisplayUtil.dpToPx(context, 30) + t.measureText(context.getText(R.string.zm_lbl_frequently_used_88133).toString()) - totalHeight) / DisplayUtil.dpToPx(context, 10.0f)) - 1;
            if (width > 0) {
                int total = width * 5;
                for (int i = 0; i < total; i++) {
                    emojis.add(new Emoji());
                }
            }
        }
    }

    @Override
    public void addRecent(String key, boolean isEmptyText) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        // Removing first keeps each key once, so re-adding a key just moves it to the front;
        // trimming keeps the 15 newest.
        recentList.remove(key);
        recentList.add(0, key);
        if (recentList.size() > MAX_RECENT_SIZE) {
            recentList = new ArrayList<>(recentList.subList(0, MAX_RECENT_SIZE));
        }
        updateRecentCategory();
    }

    public Emoji findEmoji(String key) {
        return CommonEmojiHelper.getInstance().getParseHandler().findEmoji(key);
    }



    public abstract boolean contains(Emoji emoji);

}
