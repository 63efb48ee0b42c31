/*
 * Shared entry point for emoji handling that owns the parse handler and the history and loads both
 * once on first access. It turns plain text into EmojiSpannable text with the emoji runs marked.
 * buildEmojiSpannable finds emoji sequences by greedy longest match through the handler's lookup
 * map and passes the result to EmojiSpanHelper. resizeEmoji and isAllEmoji work on that output:
 * the first resizes its ResizeSpans, and the second checks that every character is covered by an
 * emoji span.
 */
package us.zoom.contactscenter.emoji;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.Map;

import us.zoom.contactscenter.ZoomCCInterface;

public class CommonEmojiHelper {

    private static final String TAG = "CommonEmojiHelper";

    public final EmojiParseHandler parseHandler ;
    public final EmojiHistory history ;

    private static CommonEmojiHelper instance = null;

    private CommonEmojiHelper() {
        parseHandler = new EmojiParseHandler();
        history = new DefaultEmojiHistory();
    }

    public static synchronized CommonEmojiHelper getInstance() {
        if (instance == null) {
            // instance is assigned before init runs, so code reached from init that calls
            // getInstance, such as history lookups through the parse handler, gets this same
            // object instead of building another; the lock is reentrant for the same thread.
            instance = new CommonEmojiHelper();
            instance.init();
        }
        return instance;
    }

    private void init() {
        parseHandler.loadEmojis(ZoomCCInterface.INSTANCE.getApplication());
        history.load();
    }


    public EmojiParseHandler getParseHandler() {
        return parseHandler;
    }

    public EmojiHistory getHistory() {
        return history;
    }

    public CharSequence resizeEmoji(float ratio, CharSequence s, boolean forceRebuild) {
        if (TextUtils.isEmpty(s))
            return null;
        // The span size is the ratio scaled by 1.25 and truncated, so 20 gives 25 and 13 gives 16.
        int size = (int) (ratio * 1.25f);
        EmojiSpannable emojiSpannable = null;
        if (forceRebuild || !isEmojiSpannable(s)) {
            emojiSpannable = buildEmojiSpannable(s);
        }else {
            // An existing EmojiSpannable is resized in place, so the caller's object is changed
            // and then returned.
            emojiSpannable = (EmojiSpannable) s;
        }
        if (emojiSpannable == null)
            return null;
        int length = emojiSpannable.length();
        EmojiSpanHelper.ResizeSpan[] sizeSpans = emojiSpannable.getSpans(0, length, EmojiSpanHelper.ResizeSpan.class);
        if (sizeSpans != null) {
            for (EmojiSpanHelper.ResizeSpan sizeSpan: sizeSpans) {
                sizeSpan.resize(size, size);
            }
        }

        return emojiSpannable;
    }

    public boolean isEmojiSpannable(CharSequence s) {
        return s instanceof EmojiSpannable;
    }

    public EmojiSpannable buildEmojiSpannable(@Nullable CharSequence src) {
        if (src == null
                || src.length() == 0
                || getParseHandler().getTypeface() == null) {
            // With no input or no loaded typeface, no emoji spans are marked, but the text still
            // passes through EmojiSpanHelper.
            return EmojiSpanHelper.getInstance().process(src);
        }

        EmojiSpannable spannable = new EmojiSpannable(src);
        int count = src.length();
        // remove the old spans
        EmojiTypefaceSpan[] spans = spannable.getSpans(0, count, EmojiTypefaceSpan.class);
        if (spans != null) {
            for (EmojiTypefaceSpan span : spans) {
                spannable.removeSpan(span);
            }
        }
        Map<Character, EmojiTrieNode> lookupMap = getParseHandler().getLookupMap();
        for (int i = 0; i < src.length(); i++) {
            char c = src.charAt(i);
            EmojiTrieNode node = lookupMap.get(c);
            if (node == null) {
                continue;
            }
            // Greedy longest match: it first tries the longest sequence the node holds that still
            // fits, then shorter ones; for example, maxLength 4 with 2 characters left tries
            // length 2, then 1.
            int maxLength = Math.min(node.getMaxLength(), src.length() - i);
            for (int j = maxLength; j > 0; j--) {
                CharSequence target = src.subSequence(i, i + j);
                Emoji emoji = node.getEmojiMap().get(target.toString());
                if (emoji != null) {

                    spannable.setSpan(new EmojiTypefaceSpan(), i, i + j, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // skip past the matched sequence
                    i = i + j - 1;
                    break;
                }
            }
        }
        return EmojiSpanHelper.getInstance().process(spannable);
    }

    public boolean isAllEmoji(CharSequence src) {
        if (TextUtils.isEmpty(src)) {
            return false;
        }
        if (!isEmojiSpannable(src)) {
            src = buildEmojiSpannable(src);
        }
        // Reached when building the spannable returned null.
        if (src == null) {
            return false;
        }
        int count = src.length();
        // One flag per character; a character counts as emoji if any EmojiTypefaceSpan or
        // ResizeSpan covers it, so one uncovered character, such as a letter beside an emoji,
        // makes the result false.
        boolean[] oks = new boolean[count];
        SpannableString spannable = new SpannableString(src);
        EmojiTypefaceSpan[] spans = spannable.getSpans(0, src.length(), EmojiTypefaceSpan.class);
        if (spans != null) {
            for (EmojiTypefaceSpan span : spans) {
                int end = spannable.getSpanEnd(span);
                int start = spannable.getSpanStart(span);
                for (int i = start; i < end; i++) {
                    oks[i] = true;
                }
            }
        }

        EmojiSpanHelper.ResizeSpan[] sizeSpans = spannable.getSpans(0, spannable.length(), EmojiSpanHelper.ResizeSpan.class);
        if (spans != null) {
            for (EmojiSpanHelper.ResizeSpan span : sizeSpans) {
                int end = spannable.getSpanEnd(span);
                int start = spannable.getSpanStart(span);
                for (int i = start; i < end; i++) {
                    oks[i] = true;
                }
            }
        }

        for (int i = 0; i < count; i++) {
            boolean end = oks[i];
            if (!end) {
                return false;
            }
        }
        return true;
    }

}
