/*
 * A text view that shows text at once and then, just before the next draw, replaces it with a
 * version shortened to fit the view's width. Both setters remove any pending one-shot pre-draw
 * listener stored in pendingListener before adding a new one, so only the latest request rewrites
 * the text. setTextWithResource fits one string into a format resource. setEllipsizedList joins
 * items with commas and leaves the fitting to EllipsisUtil.
 */
package us.zoom.contactscenter.app.widget;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.heapanalytics.android.internal.HeapInternal;

import java.util.List;

import us.zoom.contactscenter.util.EllipsisUtil;
import us.zoom.contactscenter.util.StringUtil;

public class ZMEllipsisTextView extends AppCompatTextView implements ViewTreeObserver.OnPreDrawListener {
    private static final String TAG = "ZMEllipsisTextView";
    public static final String textFormat = "%s";

    /**
     * The one deferred rewrite waiting for a pre-draw pass; null when none is pending.
     */
    private ViewTreeObserver.OnPreDrawListener pendingListener;

    private void removePendingListener() {
        if (pendingListener != null) {
            getViewTreeObserver().removeOnPreDrawListener(pendingListener);
            pendingListener = null;
        }
    }

    public ZMEllipsisTextView(Context context) {
        super(context);
    }

    public ZMEllipsisTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ZMEllipsisTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    /**
     * Ellipsizes text so that it fits next to the given suffix within the view width.
     */
    public String ellipsizeToFit(String text, String suffix) {
        // Text is returned unchanged when either string is empty.
        if (StringUtil.isEmptyString(text) || StringUtil.isEmptyString(suffix)) {
            return text;
        }
        TextPaint paint = getPaint();
        // Example: width 500, padding 20 on each side, suffix measuring 100.3 px, so ceil gives
        // 101 and 500 - 40 - 101 = 359 px remain for the text.
        int availableWidth = ((getWidth() - getPaddingLeft()) - getPaddingRight()) - ((int) Math.ceil((double) paint.measureText(suffix)));
        // With no room left, for example before layout, the full text is returned rather than an
        // empty ellipsis.
        return availableWidth <= 0 ? text : (String) TextUtils.ellipsize(text, paint, availableWidth, TextUtils.TruncateAt.END);
    }

    @Override
    public boolean onPreDraw() {
        // Lets the draw go on.
        return true;
    }

    public void setTextWithResource(String text, int formatResId) {
        // Clears earlier deferred rewrites so they cannot overwrite this new text later.
        getViewTreeObserver().removeOnPreDrawListener(this);
        removePendingListener();
        final String finalText = text;
        final int finalResId = formatResId;
        // A resource id of 0 means no format, so the text is set directly and nothing is deferred.
        if (finalResId == 0) {
            HeapInternal.suppress_android_widget_TextView_setText(this, finalText);
        } else {
            getViewTreeObserver().addOnPreDrawListener(pendingListener = new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removed first, so the rewrite runs once.
                    ZMEllipsisTextView.this.getViewTreeObserver().removeOnPreDrawListener(this);
                    try {
                        // The format filled with "" is its fixed part. The text is shortened to
                        // the width that part leaves free, then put back into the format.
                        HeapInternal.suppress_android_widget_TextView_setText((TextView) ZMEllipsisTextView.this, ZMEllipsisTextView.this.getResources().getString(finalResId, new Object[]{ZMEllipsisTextView.this.ellipsizeToFit(finalText, ZMEllipsisTextView.this.getResources().getString(finalResId, ""))}));
                        return true;
                    } catch (Exception e) {
                        HeapInternal.suppress_android_widget_TextView_setText((TextView) ZMEllipsisTextView.this, finalText);
                        return true;
                    }
                }
            });
            // The full formatted text shows until the pre-draw pass shortens it.
            HeapInternal.suppress_android_widget_TextView_setText(this, getResources().getString(formatResId, new Object[]{text}));
        }
    }

    public void setEllipsizedList(final List<String> items, final int formatResId, final boolean wrapContent, final String label) {
        StringBuilder sb = new StringBuilder();
        // Example: ["a", "b", "c"] joins to "a, b, c"; an empty list gives "".
        for (int index = 0; index < items.size(); index++) {
            if (index != 0) {
                sb.append(", ");
            }
            sb.append(items.get(index));
        }
        getViewTreeObserver().removeOnPreDrawListener(this);
        removePendingListener();
        getViewTreeObserver().addOnPreDrawListener(pendingListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                ZMEllipsisTextView.this.getViewTreeObserver().removeOnPreDrawListener(this);
                // Compound padding also counts drawables beside the text.
                int width = (ZMEllipsisTextView.this.getWidth() - ZMEllipsisTextView.this.getCompoundPaddingLeft()) - ZMEllipsisTextView.this.getCompoundPaddingRight();
                // The listener is already removed, so with no width yet the joined text stays and
                // nothing retries.
                if (width <= 0) {
                    return true;
                }
                HeapInternal.suppress_android_widget_TextView_setText((TextView) ZMEllipsisTextView.this, (CharSequence) EllipsisUtil.ellipsizeList(items, width, ZMEllipsisTextView.this.getPaint(), formatResId, label));
                if (wrapContent) {
                    // -2 is WRAP_CONTENT. The new LinearLayout params replace the current ones, so
                    // margins or weight set earlier are dropped.
                    ZMEllipsisTextView.this.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
                }
                return true;
            }
        });
        // The unshortened list shows until the pre-draw pass runs.
        HeapInternal.suppress_android_widget_TextView_setText(this, sb);
    }
}
