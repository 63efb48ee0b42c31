/*
 * Grid item decoration that spaces single-span emoji cells. Outer columns get spacing on their
 * outer edge and half of totalSpacing toward their neighbours, inner columns get half of
 * totalSpacing on both sides, and each such cell gets spacing below it. Items spanning the full
 * row, or any span size other than one, get no offsets.
 */
package us.zoom.contactscenter.emoji;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class EmojiGridSpacingDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private int totalSpacing;

    public EmojiGridSpacingDecoration(int spacing) {
        this.spacing = spacing;
        this.totalSpacing = spacing;
    }

    public EmojiGridSpacingDecoration(int spacing, int totalSpacing) {
        this.spacing = spacing;
        this.totalSpacing = totalSpacing;
    }

    /**
     * @param outRect This {@link Rect} object should be populated with the padding offsets.
     * @param view    The view to decorate
     * @param parent  RecyclerView this ItemDecoration is decorating
     * @param state   The state of RecyclerView
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            if (view.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
                GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                int column = layoutParams.getSpanIndex();
                int pos = layoutParams.getSpanSize();
                int count = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();

                // Items that fill the whole row stay flush, with no offsets.
                if (pos == count) {
                    return;
                }

                // Example with spacing 8, totalSpacing 12 and 3 columns: column 0 gets 8 left and
                // 6 right, column 1 gets 6 and 6, column 2 gets 6 and 8, so adjacent cells sit 12
                // apart.
                if (pos == 1) {
                    if (column == 0) {
                        outRect.left = spacing;
                        outRect.right = totalSpacing / 2;
                    }else if (column == count - 1) {
                        outRect.left = totalSpacing / 2;
                        outRect.right = spacing;
                    }else {
                        outRect.left = totalSpacing / 2;
                        outRect.right = totalSpacing / 2;
                    }
                    layoutParams.getViewLayoutPosition();
                    outRect.bottom = spacing;
                }
            }
        }
    }
}
