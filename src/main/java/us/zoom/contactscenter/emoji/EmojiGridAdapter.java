/*
 * Grid adapter for the emoji panel that shows each Emoji's label in an EmojiTextView and leaves
 * the cell blank when the emoji has no label. Blank cells get VIEW_TYPE_EMPTY and ignore clicks
 * and long clicks. Real cells forward clicks to the base class listener with the inner text view
 * and the current position. Raw touch events on every cell go to a separate touch listener when
 * one is set.
 */
package us.zoom.contactscenter.emoji;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.heapanalytics.android.internal.HeapInternal;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.util.StringUtils;

public class EmojiGridAdapter extends EmojiBaseAdapter<Emoji> {

    public interface OnItemTouchListener {
        boolean onTouch(View view, MotionEvent event);
    }

    private OnItemTouchListener touchListener;

    /**
     * A null item, a null label and an empty label all count as blank; this also covers
     * out-of-range positions, because getItem returns null there.
     */
    private boolean isEmptyAt(int pos) {
        Emoji item = getItem(pos);
        return item == null || item.getLabel() == null || item.getLabel().length() <= 0;
    }

    public EmojiGridAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        return isEmptyAt(position) ? VIEW_TYPE_EMPTY : VIEW_TYPE_ITEM;
    }

    public void setOnItemViewTouchListener(OnItemTouchListener listener) {
        this.touchListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        int layoutResId = R.layout.zm_mm_emoji_common_panel_item;
        // Inflated with no parent view; every cell uses the same layout whatever its view type.
        View view = View.inflate(context, layoutResId, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Emoji item = getItem(position);
        if (item == null)
            return;

        EmojiTextView emojiTextView = holder.itemView.findViewById(R.id.emojiTextView);
        if (holder.getItemViewType() == VIEW_TYPE_ITEM) {
            HeapInternal.suppress_android_widget_TextView_setText(emojiTextView, item.getLabel());
            emojiTextView.setContentDescription(context.getString(R.string.zm_accessibility_add_sample_reaction_88133, item.getLabel()));
        }else {
            HeapInternal.suppress_android_widget_TextView_setText(emojiTextView, "");
        }
        // The bound Emoji is stored on the text view, so a listener that receives that view can
        // read which emoji it shows.
        emojiTextView.setTag(item);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
                // The position is read at click time rather than captured at bind time, so it
                // stays correct after items shift; a holder no longer in the adapter reports -1,
                // which isEmptyAt treats as blank.
                int pos = holder.getAdapterPosition();
                if (isEmptyAt(pos))
                    return;
                if (listener != null) {
                    View childView = holder.itemView.findViewById(R.id.emojiTextView);
                    listener.onItemClick(childView, pos);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                int pos = holder.getAdapterPosition();
                if (isEmptyAt(pos))
                    return false;
                if (listener != null) {
                    View childView = holder.itemView.findViewById(R.id.emojiTextView);
                    // The long click is consumed only when the listener reports that it handled
                    // it.
                    return listener.onItemLongClick(childView, pos);
                }
                return false;
            }
        });
        holder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View view, MotionEvent event) {
                // Touch events reach this listener for blank cells too; when no listener is set,
                // returning false lets normal click and long-click handling run.
                if (touchListener != null) {
                    View childView = view.findViewById(R.id.emojiTextView);
                    return touchListener.onTouch(childView, event);
                }
                return false;
            }
        });
    }
}
