/*
 * RecyclerView adapter for context-menu rows that picks one of four row layouts from each item's
 * style flags and binds it. New-style rows get a title, a right-hand description, an icon loaded
 * by Glide from a URL or drawable, and a divider marking where they begin. Every other row type
 * uses the default binder, with text, a resource icon and a description. setItems records the
 * first new-style position before handing the list to the base adapter, and onBindViewHolder reads
 * it. Row taps go to the listener inherited from EmojiBaseAdapter, together with the holder's
 * current position.
 */
package us.zoom.contactscenter.im.view.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.emoji.EmojiBaseAdapter;
import us.zoom.contactscenter.util.ContactCenterUtils;

import android.content.Context;

public class ReactionContextMenuAdapter<T extends BaseReactionContextMenuItem> extends EmojiBaseAdapter<T> {
    
    /**
     * View type ids; RecyclerView only needs them to be distinct.
     */
    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_NEW_STYLE = 2;
    private static final int TYPE_QUICK_REPLY = 3;
    private static final int TYPE_VIDEO_MORE = 4;
    /**
     * Position of the first new-style item, set by setItems; that row's divider shows only when
     * the value is not 0.
     */
    private int firstNewStyleIndex = 0;
    
    public ReactionContextMenuAdapter(Context context) {
        super(context);
    }
    
    /**
     * All four accessors return the same inherited listener field.
     */
    public static OnItemClickListener getListenerForNormal(ReactionContextMenuAdapter adapter) {
        return adapter.listener;
    }
    
    public static OnItemClickListener getListenerForRightText(ReactionContextMenuAdapter adapter) {
        return adapter.listener;
    }
    
    public static OnItemClickListener getListenerForBinding(ReactionContextMenuAdapter adapter) {
        return adapter.listener;
    }
    
    public static OnItemClickListener getListenerForRightTextBinding(ReactionContextMenuAdapter adapter) {
        return adapter.listener;
    }
    
    @Override
    public int getItemViewType(int position) {
        // The flags are checked in order, so an item marked both new-style and quick-reply counts
        // as new-style; a null item falls back to TYPE_NORMAL.
        BaseReactionContextMenuItem info = getItem(position);
        if (info != null && info.isNewStyle()) {
            return TYPE_NEW_STYLE;
        } else if (info != null && info.isQuickReplyStyle()) {
            return TYPE_QUICK_REPLY;
        } else if (info != null && info.isVideoMoreOptionStyle()) {
            return TYPE_VIDEO_MORE;
        }
        return TYPE_NORMAL;
    }
    
    @Override
    public EmojiBaseAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = null;
        if (viewType == TYPE_NEW_STYLE) {
            // Inflated with attachToRoot false because RecyclerView attaches the row itself.
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.zm_context_menu_item_new_style, parent, false);
        } else if (viewType == TYPE_QUICK_REPLY) {
            itemView =
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.quick_reply_dialog_menu_item, parent, false);
        } else if (viewType == TYPE_VIDEO_MORE) {
            itemView =
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.video_more_option_menu_item, parent, false);
        } else {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.zm_context_menu_item, parent, false);
        }
        return new EmojiBaseAdapter.ViewHolder(itemView);
    }
    
    @Override
    public void setItems(List<T> list) {
        if (list != null) {
            // Stops at the first new-style item; e.g. styles [normal, normal, new, new] give index
            // 2.
            for (int i = 0; i < list.size(); i++) {
                T item = list.get(i);
                if (item.isNewStyle()) {
                    firstNewStyleIndex = i;
                    break;
                }
            }
        }
        super.setItems(list);
    }
    
    @Override
    public void onBindViewHolder(EmojiBaseAdapter.ViewHolder holder, final int position) {
        // Quick-reply, video-more and normal rows all go through the default binder; only their
        // layouts differ.
        if (holder.getItemViewType() == TYPE_NEW_STYLE) {
            BaseReactionContextMenuItem item = getItem(position);
            // The divider flag is true only for the first new-style row, and only when normal rows
            // come before it; with index 2, position 2 shows it, while a list that starts with
            // new-style rows shows none.
            bindNewStyleItem(holder, (T) item, position == firstNewStyleIndex && firstNewStyleIndex != 0);
        } else {
            BaseReactionContextMenuItem item = getItem(position);
            bindDefaultItem(holder, (T) item);
        }
    }
    
    private void bindDefaultItem(
            EmojiBaseAdapter.ViewHolder holder, T menuItem) {
        TextView menuText = holder.itemView
                .findViewById(R.id.menu_text);
        ImageView menuIcon = holder.itemView
                .findViewById(R.id.menu_icon);
        TextView menuDesc =
                holder.itemView.findViewById(R.id.menu_desc);
        // Layouts differ in which of these views they contain, so each one is null-checked and
        // missing ones are skipped.
        if (menuText != null) {
            menuText.setText(menuItem.getTitle());
            if (menuItem.getIconRes() != 0L) {
                menuText.setTextColor(menuItem.getIconRes());
            }
            // A color state list, when present, replaces any color set just above.
            if (menuItem.getTextColorStateList() != null) {
                menuText.setTextColor(menuItem.getTextColorStateList());
            }
            // Disabled items still render and stay clickable; only their enabled state changes.
            menuText.setEnabled(!menuItem.isDisabled());
        }
        if (menuIcon != null) {
            if (menuItem.isShowIcon()) {
                // -1 means no image resource, which leaves the layout's own image in place.
                if (menuItem.getImageRes() != -1) {
                    menuIcon.setImageResource(menuItem.getImageRes());
                }
                menuIcon.setEnabled(!menuItem.isDisabled());
                menuIcon.setVisibility(View.VISIBLE);
                if (menuItem.getIconContentDescription() != null) {
                    menuIcon.setContentDescription(menuItem.getIconContentDescription());
                }
            } else {
                menuIcon.setVisibility(View.GONE);
            }
        }
        if (menuDesc != null) {
            // The description view collapses with GONE when the text is null or empty.
            if (!ContactCenterUtils.INSTANCE.isEmptyOrNull(menuItem.getDescription())) {
                menuDesc.setText(menuItem.getDescription());
                menuDesc.setEnabled(!menuItem.isDisabled());
                menuDesc.setVisibility(View.VISIBLE);
            } else {
                menuDesc.setVisibility(View.GONE);
            }
        }
        // setup item click listener
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time through getAdapterPosition, so it reflects
                // moves since binding; it can be RecyclerView.NO_POSITION (-1) while the row is
                // being removed.
                if (getListenerForNormal(ReactionContextMenuAdapter.this) != null) {
                    getListenerForBinding(ReactionContextMenuAdapter.this)
                            .onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }
    
    private void bindNewStyleItem(
            EmojiBaseAdapter.ViewHolder holder,
            T menuItem,
            boolean showHorizontalStartLine) {
        // A null item leaves the recycled row as it was last bound.
        if (menuItem == null) {
            return;
        }
        
        TextView menuText =
                holder.itemView.findViewById(R.id.menu_text);
        if (menuText != null) {
            menuText.setText(menuItem.getTitle());
        }
        TextView menuTextRight =
                holder.itemView.findViewById(R.id.menu_text_right);
        if (menuTextRight != null) {
            // Empty descriptions clear the right-hand text.
            if (!ContactCenterUtils.INSTANCE.isEmptyOrNull(menuItem.getDescription())) {
                menuTextRight.setText(menuItem.getDescription());
            } else {
                // Holders are recycled, so without this the row would keep the text of an item it
                // showed earlier.
                menuTextRight.setText("");
            }
        }
        ImageView menuIcon =
                holder.itemView.findViewById(R.id.menu_icon);
        if (menuIcon != null) {
            // The URL takes precedence over the drawable; with neither, the icon view is not
            // touched.
            if (!ContactCenterUtils.INSTANCE.isEmptyOrNull(menuItem.getIconUrl())) {
                Glide.with(context)
                        .load(menuItem.getIconUrl())
                        .into(menuIcon);
            } else if (menuItem.getIconDrawable() != null) {
                Glide.with(context)
                        .load(menuItem.getIconDrawable())
                        .into(menuIcon);
            }
        }
        View divider =
                holder.itemView.findViewById(R.id.divider);
        if (divider != null) {
            // GONE rather than INVISIBLE, so rows without the line reserve no space for it.
            divider.setVisibility(showHorizontalStartLine ? View.VISIBLE : View.GONE);
        }
        
        // setup item click listener
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same click-time position rule as the default rows.
                if (getListenerForRightText(ReactionContextMenuAdapter.this) != null) {
                    getListenerForRightTextBinding(ReactionContextMenuAdapter.this)
                            .onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }
    
    
}
