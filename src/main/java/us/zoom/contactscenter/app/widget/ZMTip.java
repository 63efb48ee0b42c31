package us.zoom.contactscenter.app.widget;

import android.content.Context;
import android.view.View;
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
}
