/*
 * Lays out floating tip views (ZMTip children) over the rest of the screen. onMeasure first runs
 * the normal FrameLayout pass, then re-measures each ZMTip with a size limit taken from its anchor
 * side or its preferred point. onLayout then places each ZMTip by the first rule that applies:
 * beside an anchor view, at a preferred x/y, at a layout gravity, or, for floating tips, in a
 * stack at the lower center, the top or the bottom. Stacked positions depend on child order, since
 * a floating tip is shifted by each later-added floating tip of the same overlying type.
 * hideAllTips dismisses every ZMTip child.
 */
package us.zoom.contactscenter.app.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import us.zoom.contactscenter.util.UIUtil;

public class ZMTipLayer extends FrameLayout {

    public ZMTipLayer(Context context) {
        super(context);
        init();
    }

    public ZMTipLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ZMTipLayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Places the tip's bottom edge half a tip height above maxHeight and centers it horizontally;
     * e.g. maxHeight 1000 and a 100px tip give top 850, bottom 950. Each floating tip with
     * overlying type 1 added after this one lifts it by that tip's height plus a 2dp margin, so
     * the newest tip sits lowest and older ones stack upward.
     */
    private Rect computeCenterRect(ZMTip tip, int maxWidth, int maxHeight) {
        int centerY = (maxHeight - (tip.getMeasuredHeight() / 2));

        int margin = UIUtil.dip2px(getContext(), 2.0F);
        int childCount = getChildCount();
        boolean isFloating = isFloating(tip);

        if (isFloating) {
            boolean current = false;
            for (int i = 0; i < childCount; ++i) {
                View view = getChildAt(i);
                if (view == tip) {
                    current = true;
                    continue;
                }
                if (!current) {
                    // skip tips added before the current tip
                    continue;
                }
                if (view instanceof ZMTip) {
                    ZMTip anotherTip = (ZMTip) view;
                    if (isFloating(anotherTip) && anotherTip.getOverlyingType() == 1) {
                        centerY -= view.getMeasuredHeight() + margin;
                    }
                }
            }
        }

        // A tip wider than maxWidth gets a negative left and overflows both sides equally.
        int centerX = (maxWidth - tip.getMeasuredWidth()) / 2;
        // When the stack runs past the top, the bottom is reset to one tip height, which pins this
        // tip's top at 0.
        if (centerY < 0) {
            centerY = tip.getMeasuredHeight();
        }

        int left = centerX;
        int right = centerX + tip.getMeasuredWidth();
        int bottom = centerY;
        int top = centerY - tip.getMeasuredHeight();
        return new Rect(left, top, right, bottom);
    }

    /**
     * Puts the tip's bottom on the two-thirds line of maxHeight; e.g. maxHeight 900 and a 60px tip
     * give top 540, bottom 600. Later-added floating tips of overlying type 0 lift it by their
     * height plus 2dp each. layoutTip also sends tips of any unrecognized overlying type here, but
     * only type 0 tips are counted in the stack.
     */
    private Rect computeBottomRect(ZMTip tip, int maxWidth, int maxHeight) {
        int bottomY = (maxHeight * 2 / 3) - tip.getMeasuredHeight();

        int margin = UIUtil.dip2px(getContext(), 2.0F);
        int childCount = getChildCount();
        boolean isFloating = isFloating(tip);

        if (isFloating) {
            boolean current = false;
            for (int i = 0; i < childCount; ++i) {
                View view = getChildAt(i);
                if (view == tip) {
                    current = true;
                    continue;
                }
                if (!current) {
                    // skip tips added before the current tip
                    continue;
                }
                if (view instanceof ZMTip) {
                    ZMTip anotherTip = (ZMTip) view;
                    if (isFloating(anotherTip) && anotherTip.getOverlyingType() == 0) {
                        bottomY -= view.getMeasuredHeight() + margin;
                    }
                }
            }
        }
        int centerX = (maxWidth - tip.getMeasuredWidth()) / 2;
        // Each tip whose stacked top would go negative is pinned at 0, so several such tips can
        // share that position.
        if (bottomY < 0) {
            bottomY = 0;
        }
        int left = centerX;
        int right = centerX + tip.getMeasuredWidth();
        int top = bottomY;
        int bottom = bottomY + tip.getMeasuredHeight();
        return new Rect(left, top, right, bottom);
    }

    /**
     * Starts at the top edge and pushes the tip down by the height plus 2dp of each later-added
     * floating tip with overlying type 2, so the newest sits at y 0 and older ones move down; e.g.
     * two later 40px tips with a 4px margin give topY 88.
     */
    private Rect computeTopRect(ZMTip tip, int maxWidth) {
        int topY = 0;

        int margin = UIUtil.dip2px(getContext(), 2.0F);
        int childCount = getChildCount();
        boolean isFloating = isFloating(tip);

        if (isFloating) {
            boolean current = false;
            for (int i = 0; i < childCount; ++i) {
                View view = getChildAt(i);
                if (view == tip) {
                    current = true;
                    continue;
                }
                if (!current) {
                    // skip tips added before the current tip
                    continue;
                }
                if (view instanceof ZMTip) {
                    ZMTip anotherTip = (ZMTip) view;
                    if (isFloating(anotherTip) && anotherTip.getOverlyingType() == 2) {
                        topY += view.getMeasuredHeight() + margin;
                    }
                }
            }
        }

        int centerX = (maxWidth - tip.getMeasuredWidth()) / 2;
        if (topY < 0) {
            topY = 0;
        }

        int left = centerX;
        int right = centerX + tip.getMeasuredWidth();
        int top = topY;
        int bottom = topY + tip.getMeasuredHeight();

        return new Rect(left, top, right, bottom);
    }

    private void init() {

    }

    /**
     * A tip is floating only when none of the other placement rules in layoutTip apply: no anchor,
     * no preferred position and layout gravity -1. Null counts as not floating.
     */
    private boolean isFloating(ZMTip tip) {
        if (tip == null) {
            return false;
        }
        return tip.getAnchor() == null
                && !tip.hasPreferredPosition()
                && tip.getLayoutGravity() == -1;
    }

    /**
     * Tries anchor, then preferred position, then gravity, else the floating stack, the same
     * anchor-then-preferred order measureTip uses for sizing. Every branch uses the tip's measured
     * size, so measureTip must have run for this tip first.
     */
    private void layoutTip(ZMTip tip, int maxWidth, int maxHeight) {
        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;
        View anchor = tip.getAnchor();
        if (anchor != null) {
            Rect anchorRect = getRelativeRect(anchor);
            // Arrow direction selects the side: 0 right of the anchor, 1 below, 2 left, 3 above.
            // Any other value leaves all four edges at 0, so the tip gets an empty rect at the
            // origin.
            switch(tip.getArrowDirection()) {
                case 0:
                    // placed to the right of the anchor
                    left = anchorRect.right + tip.getDistanceToAnchor();
                    right = left + tip.getMeasuredWidth();
                    // Centers the tip vertically on the anchor, then clamps it inside
                    // 0..maxHeight; the top clamp runs last, so a tip taller than maxHeight keeps
                    // its top at 0.
                    bottom = anchorRect.centerY() + tip.getMeasuredHeight() / 2;
                    if (bottom > maxHeight) {
                        bottom = maxHeight;
                    }
                    top = bottom - tip.getMeasuredHeight();
                    if (top < 0) {
                        top = 0;
                        bottom = top + tip.getMeasuredHeight();
                    }
                    break;
                case 1:
                case 3:
                    // xCenter holds the tip's right edge, not its center: anchor center plus half
                    // the width. It is clamped to maxWidth, then shifted right if the left went
                    // negative; e.g. anchor centerX 30 and width 200 give right 130, left -70,
                    // corrected to left 0, right 200.
                    int xCenter = anchorRect.centerX() + tip.getMeasuredWidth() / 2;
                    if (xCenter > maxWidth) {
                        xCenter = maxWidth;
                    }
                    left = xCenter - tip.getMeasuredWidth();
                    if (left < 0) {
                        xCenter -= left;
                        left = 0;
                    }
                    right = xCenter;
                    if (tip.getArrowDirection() == 1) {
                        // placed below the anchor
                        top = anchorRect.bottom + tip.getDistanceToAnchor();
                    } else {
                        // Above the anchor the tip ends distanceToAnchor short of the anchor's
                        // top; neither this case nor the below case clamps the vertical position.
                        top = anchorRect.top - tip.getMeasuredHeight() - tip.getDistanceToAnchor();
                    }
                    bottom = top + tip.getMeasuredHeight();
                    break;
                case 2:
                    // placed to the left of the anchor
                    right = anchorRect.left - tip.getDistanceToAnchor();
                    left = right - tip.getMeasuredWidth();
                    bottom = anchorRect.centerY() + tip.getMeasuredHeight() / 2;
                    if (bottom > maxHeight) {
                        bottom = maxHeight;
                    }
                    top = bottom - tip.getMeasuredHeight();
                    if (top < 0) {
                        top = 0;
                        bottom = top + tip.getMeasuredHeight();
                    }
                    break;
            }
        } else if (tip.hasPreferredPosition()) {
            left = tip.getPreferredX();
            top = tip.getPreferredY();
            right = left + tip.getMeasuredWidth();
            bottom = top + tip.getMeasuredHeight();
        } else if (tip.getLayoutGravity() != -1) {
            int containerWidth = getMeasuredWidth();
            int containerHeight = getMeasuredHeight();
            int areaWidth = tip.getMeasuredWidth();
            int areaHeight = tip.getMeasuredHeight();
            int padding = tip.getLayoutGravityPadding();
            switch (tip.getLayoutGravity()) {
                case 0:
                    left = padding;
                    top = (containerHeight - areaHeight) / 2;
                    break;
                case 1:
                    left = containerWidth - padding - areaWidth;
                    top = (containerHeight - areaHeight) / 2;
                    break;
                case 2:
                    left = (containerWidth - areaWidth) / 2;
                    top = padding;
                    break;
                case 3:
                    left = (containerWidth - areaWidth) / 2;
                    top = containerHeight - padding - areaHeight;
                    break;
                default:
                    break;
            }
            right = left + tip.getMeasuredWidth();
            bottom = top + tip.getMeasuredHeight();
        } else {
            Rect rect;
            // Overlying type 1 stacks at the lower center, 2 at the top, and every other value
            // falls back to the two-thirds bottom stack.
            switch (tip.getOverlyingType()) {
                case 1:
                    rect = computeCenterRect(tip, maxWidth, maxHeight);
                    break;
                case 2:
                    rect = computeTopRect(tip, maxWidth);
                    break;
                default:
                    rect = computeBottomRect(tip, maxWidth, maxHeight);
                    break;
            }
            left = rect.left;
            top = rect.top;
            right = rect.right;
            bottom = rect.bottom;
        }

        tip.layout(left, top, right, bottom);
    }

    /**
     * Limits the tip to the space on the arrow side of its anchor, or to the space right of and
     * below its preferred point, else to the whole layer; e.g. a 1080px-wide layer with an anchor
     * whose right edge is 300 and arrow 0 allows at most 780px of width.
     */
    private void measureTip(ZMTip tip, int maxWidth, int maxHeight) {
        int width = maxWidth;
        int height = maxHeight;
        View anchor = tip.getAnchor();
        boolean wrapContentW = false;
        boolean wrapContentH = false;

        if (anchor != null) {
            Rect anchorRect = getRelativeRect(anchor);
            switch (tip.getArrowDirection()) {
                case 2:
                    width = anchorRect.left;
                    break;
                case 3:
                    height = anchorRect.top;
                    break;
                case 1:
                    height = height - anchorRect.bottom;
                    break;
                case 0:
                    width = width - anchorRect.right;
                    break;
            }
        } else if (tip.hasPreferredPosition()) {
            int tipLeft = tip.getPreferredX();
            int tipTop = tip.getPreferredY();
            width = width - tipLeft;
            height = height - tipTop;
        }

        // A single content child asking for MATCH_PARENT makes the tip fill the available space
        // exactly on that axis; otherwise the tip may be smaller (AT_MOST).
        if (tip.getChildCount() == 1) {
            ViewGroup.LayoutParams lp = tip.getChildAt(0).getLayoutParams();
            if (lp != null) {
                if (lp.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                    wrapContentW = true;
                }
                if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                    wrapContentH = true;
                }
            }
        }
        width = MeasureSpec.makeMeasureSpec(width, wrapContentW ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
        height = MeasureSpec.makeMeasureSpec(height, wrapContentH ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
        tip.measure(width, height);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Only ZMTip children are positioned, with this layer's current width and height as
        // bounds; the layout arguments are not used.
        int childCount = getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View view = getChildAt(i);
            if (view instanceof ZMTip) {
                layoutTip((ZMTip) view, getWidth(), getHeight());
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sizes the layer and its children first; the tips are then re-measured so
        // their own limits replace FrameLayout's. Only the size part of each spec is used, not its
        // mode.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        int childCount = getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View view = getChildAt(i);
            if (view instanceof ZMTip) {
                measureTip((ZMTip) view, w, h);
            }
        }
    }

    /**
     * Converts a view's rect into this layer's coordinates by subtracting the layer's own rect
     * origin, both taken from UIUtil.getViewRect; anchor positions in measureTip and layoutTip
     * rely on this.
     */
    private Rect getRelativeRect(View view) {
        Rect rect = UIUtil.getViewRect(view);
        Rect parentRect = UIUtil.getViewRect(this);
        rect.offset(-parentRect.left, -parentRect.top);
        return rect;
    }

    public boolean hideAllTips() {
        boolean handled = false;
        // Walks children from last to first, so a dismiss that removes its child does not shift
        // the indices still to visit. Returns true if at least one ZMTip was found.
        for (int i = getChildCount() - 1; i >= 0; --i) {
            View childView = getChildAt(i);
            if (childView instanceof ZMTip) {
                handled = true;
                ((ZMTip)childView).dismiss();
            }
        }
        return handled;
    }
}
