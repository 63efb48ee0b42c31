/*
 * A text view that can swap emoji in its text for a placeholder before showing it, controlled by a
 * feature flag. Each constructor reads the flag through refreshCheckboxEnabled, and setText checks
 * the stored value on every call. Spanned text keeps its spans and gets a replacement span over
 * each range that findFlagEmojis reports. Other text goes through the string replacement in
 * StringUtils. Empty text, or text set while the flag is off, is passed through unchanged.
 */
package us.zoom.contactscenter.app.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.List;

import oblanex.internal.CommonUtils;

import us.zoom.contactscenter.emoji.EmojiReplacementSpan;
import us.zoom.contactscenter.emoji.EmojiRange;
import us.zoom.contactscenter.util.StringUtils;

import flags.FeatureFlags;

public class ZMCommonTextView extends AppCompatTextView {
    private static final String logTag = "ZMCommonTextView";
    /**
     * Set only by refreshCheckboxEnabled; call it again to pick up a flag change made after
     * construction.
     */
    public boolean checkboxEnabled;

    public ZMCommonTextView(Context context) {
        super(context);
        // Any setText run inside the superclass constructor sees this field at its default false,
        // so text from XML attributes is set unchanged.
        this.checkboxEnabled = false;
        refreshCheckboxEnabled();
    }

    public ZMCommonTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.checkboxEnabled = false;
        refreshCheckboxEnabled();
    }

    public ZMCommonTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.checkboxEnabled = false;
        refreshCheckboxEnabled();
    }

    public void refreshCheckboxEnabled() {
        FeatureFlags featureFlags = CommonUtils.featureFlags;
        // With no FeatureFlags instance available, the replacement stays off.
        this.checkboxEnabled = featureFlags != null ? featureFlags.isCheckboxEnabled() : false;
    }

    /**
     * When enabled, emoji in the text are shown as a ballot-box placeholder.
     */
    @Override
    public void setText(CharSequence charSequence, TextView.BufferType bufferType) {
        StringUtils.Companion companion = StringUtils.Companion;
        if (companion.isEmpty(charSequence)) {
            super.setText(charSequence, bufferType);
        } else if (this.checkboxEnabled) {
            if (charSequence instanceof Spanned) {
                List<EmojiRange> emojis = companion.findFlagEmojis(charSequence);
                // A null or empty range list means there is nothing to cover, so the original
                // Spanned is set as is.
                if (emojis == null || emojis.size() == 0) {
                    super.setText(charSequence, bufferType);
                    return;
                }
                // Spans are added to a copy, so the caller's object is not changed and its
                // existing spans are kept.
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(charSequence);
                for (int size = emojis.size() - 1; size >= 0; size--) {
                    EmojiRange emoji = emojis.get(size);
                    // 33 is Spanned.SPAN_EXCLUSIVE_INCLUSIVE; the text stays the same and only its
                    // drawing is replaced.
                    spannableStringBuilder.setSpan(new EmojiReplacementSpan("☒"), emoji.getStart(), emoji.getEnd(), 33);
                }
                super.setText(spannableStringBuilder, bufferType);
                return;
            }
            // Plain text has no spans to keep, so its String form is rewritten directly.
            super.setText(companion.replaceFlagEmoji(charSequence.toString()), bufferType);
        } else {
            super.setText(charSequence, bufferType);
        }
    }
}
