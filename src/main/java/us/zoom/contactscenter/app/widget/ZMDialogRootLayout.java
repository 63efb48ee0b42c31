/*
 * A vertical linear layout for dialog content that caps its own measured size to fit the screen.
 * The limits are computed from screen size and a fixed dp margin when the view is built and again
 * on configuration changes. onMeasure measures normally and, only if a dimension is over its
 * limit, measures a second time with exact sizes.
 */
package us.zoom.contactscenter.app.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import us.zoom.contactscenter.util.LogUtil;
import us.zoom.contactscenter.util.DisplayUtil;

public class ZMDialogRootLayout extends LinearLayout {
    /**
     * Margin kept on each side of the screen, in dp.
     */
    private static int marginDp = 10;
    private static int maxDialogWidthDp = 340;
    /**
     * -1 means not yet computed, for example when the context was null at construction.
     */
    private int maxHeight = -1;
    private int maxWidth = -1;

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Screen size changes on rotation, so the limits are recomputed.
        updateMaxSize(getContext());
    }

    private void updateMaxSize(Context context) {
        if (context == null) {
            LogUtil.error("ZMDialogRootLayout", "ZMDialogRootLayout init context is null");
            return;
        }
        // Example at density 2 on a 1440 px wide screen: the margin is 20 px, giving 1440 - 40 =
        // 1400 px.
        this.maxWidth = DisplayUtil.getScreenWidth(context) - (DisplayUtil.dpToPx(context, (float) marginDp) * 2);
        this.maxHeight = DisplayUtil.getScreenHeight(context) - (DisplayUtil.dpToPx(context, (float) marginDp) * 2);
        // Continuing that example, 340 dp is 680 px, so maxWidth becomes min(1400, 680) = 680.
        // Height has no dp cap.
        this.maxWidth = Math.min(this.maxWidth, DisplayUtil.dpToPx(context, (float) maxDialogWidthDp));
    }

    public ZMDialogRootLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        updateMaxSize(context);
    }

    public ZMDialogRootLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ZMDialogRootLayout(Context context) {
        this(context, (AttributeSet) null);
    }

    /**
     * Re-measures with an exact size on each dimension that exceeds the screen-based limit.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        // Retries a setup that failed because the context was null.
        if (this.maxWidth == -1 || this.maxHeight == -1) {
            updateMaxSize(getContext());
        }
        boolean widthExceeded = measuredWidth > this.maxWidth;
        boolean heightExceeded = measuredHeight > this.maxHeight;
        if (widthExceeded || heightExceeded) {
            int width = this.maxWidth;
            // A width within the limit keeps its first measured value; the height is handled the
            // same way below.
            if (!widthExceeded) {
                width = measuredWidth;
            }
            int height = this.maxHeight;
            if (!heightExceeded) {
                height = measuredHeight;
            }
            // On this second pass the width is always fixed, to
            // the limit or to the first measured width. The height keeps the caller's spec unless
            // it was over the limit.
            super.onMeasure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightExceeded ? View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY) : heightMeasureSpec);
        }
    }
}
