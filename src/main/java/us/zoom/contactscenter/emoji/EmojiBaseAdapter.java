/*
 * Generic RecyclerView adapter base for the emoji panel that keeps items in its own list. Each add
 * or remove refreshes the whole view, while setItem refreshes one position. Subclasses supply view
 * creation and binding. The header and footer hooks default to none, and the click listener is
 * stored for subclasses to call.
 */
package us.zoom.contactscenter.emoji;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class EmojiBaseAdapter<T> extends RecyclerView.Adapter<EmojiBaseAdapter.ViewHolder> {

    /**
     * View type codes that subclasses return from getItemViewType.
     */
    public static final int VIEW_TYPE_EMPTY = 4;
    public static final int VIEW_TYPE_FOOTER = 3;
    public static final int VIEW_TYPE_ITEM = 2;
    public static final int VIEW_TYPE_HEADER = 1;

    public OnItemClickListener listener;
    public List<T> items;
    public Context context;

    public EmojiBaseAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    public List<T> getItems() {
        return this.items;
    }

    /**
     * Copies the given items into the internal list rather than keeping the caller's list; null
     * just clears it.
     */
    public void setItems(List<T> items) {
        if (this.items == null) {
            this.items = new ArrayList<T>();
        }
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public boolean hasHeader() {
        return false;
    }

    public int getHeaderCount() {
        return 0;
    }

    public boolean hasFooter() {
        return false;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public void setOnRecyclerViewListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void addItems(List<T> items) {
        if (items != null) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void addItem(int postion, T item) {
        this.items.add(postion, item);
        notifyDataSetChanged();
    }

    public void addItem(T item) {
        this.items.add(item);
        notifyDataSetChanged();
    }

    public void removeItemAt(int index) {
        if (items == null || index < 0 || index >= items.size()) {
            return;
        }
        this.items.remove(index);
        notifyDataSetChanged();
    }

    /**
     * Out-of-range positions, including RecyclerView's -1 for no position, give null instead of
     * throwing.
     */
    public T getItem(int position) {
        return items != null
                && position < getItemCount()
                && position >= 0 ? items.get(position) : null;
    }

    /**
     * Removes only the first element equal to item.
     */
    public void removeItem(T item) {
        if (item != null && items != null) {
            this.items.remove(item);
            notifyDataSetChanged();
        }
    }

    /**
     * The position must already be in range, because List.set throws otherwise.
     */
    public void setItem(int position, T item) {
        if (items == null) {
            return;
        }
        this.items.set(position, item);
        notifyItemChanged(position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
        boolean onItemLongClick(View view, int position);
    }
}
