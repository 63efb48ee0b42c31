package us.zoom.contactscenter.app.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A tip shown in a ZMTipLayer: beside its anchor view (with an arrow towards it, at a distance), at
 * a gravity of the layer (-1 for none), or at a preferred position; its overlying type tells where
 * floating tips stack (0 bottom, 1 centre, 2 top). Dismissing removes it from the layer.
 */
public class ZMTip extends FrameLayout {
    private View anchor;
    private int arrowDirection;
    private int distanceToAnchor;
    private int layoutGravity = -1;
    private int layoutGravityPadding;
    private int overlyingType = 1;
    private int preferredX = -1;
    private int preferredY = -1;

    public ZMTip(Context context) {
        super(context);
    }

    public View getAnchor() {
        return anchor;
    }

    public int getArrowDirection() {
        return arrowDirection;
    }

    public int getDistanceToAnchor() {
        return distanceToAnchor;
    }

    public int getLayoutGravity() {
        return layoutGravity;
    }

    public int getLayoutGravityPadding() {
        return layoutGravityPadding;
    }

    public int getOverlyingType() {
        return overlyingType;
    }

    public int getPreferredX() {
        return preferredX;
    }

    public int getPreferredY() {
        return preferredY;
    }

    public boolean hasPreferredPosition() {
        return preferredX >= 0 && preferredY >= 0;
    }

    public void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    /** Places the tip beside the anchor, its arrow pointing the given way. */
    public void setAnchor(View anchor, int arrowDirection) {
        this.anchor = anchor;
        this.arrowDirection = arrowDirection;
    }

    /** Places the tip at a gravity of its layer, that far from the layer's edge. */
    public void setPlacement(int layoutGravity, int layoutGravityPadding) {
        this.layoutGravity = layoutGravity;
        this.layoutGravityPadding = layoutGravityPadding;
    }

    @Override
    public void setBackgroundColor(int color) {
        shape().setColor(color);
    }

    public void setBorderColor(int color) {
        shape().setStroke(1, color);
    }

    public void setShadowColor(int color) {
        setOutlineSpotShadowColor(color);
    }

    /** The shadow's blur radius lifts the tip (its offsets are the platform's own). */
    public void setShadow(float radius, int dx, int dy, int color) {
        setElevation(radius);
        setShadowColor(color);
    }

    /** The animation the tip shows with. */
    public void setEnterAnimation(int animRes) {
        startAnimation(AnimationUtils.loadAnimation(getContext(), animRes));
    }

    /** Places the tip again, after its anchor moved. */
    public void updateLayout(ZMTipLayer tipLayer) {
        tipLayer.requestLayout();
    }

    private GradientDrawable shape() {
        if (!(getBackground() instanceof GradientDrawable)) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(8 * getResources().getDisplayMetrics().density);
            setBackground(drawable);
        }
        return (GradientDrawable) getBackground();
    }
}
