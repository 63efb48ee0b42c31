package app.camera4;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class FillLayout extends ViewGroup {
    public FillLayout(Context context) {
        super(context);
    }

    // Every child is measured and laid out to fill the whole layout.
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int childCount = getChildCount();
        int height = bottom - top;
        int width = right - left;
        for (int index = 0; index < childCount; index++) {
            View childAt = getChildAt(index);
            // EXACTLY: each child gets exactly this layout's size
            // regardless of what its LayoutParams ask for.
            childAt.measure(android.view.View.MeasureSpec.makeMeasureSpec(width, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(height, android.view.View.MeasureSpec.EXACTLY));
            // Child coordinates are relative to this view, which is why they start at 0,0 rather
            // than at left, top.
            childAt.layout(0, 0, width, height);
        }
    }
}
