/*
 * Displays chat messages in a RecyclerView from a list held by an AsyncListDiffer, which diffs
 * each submitted list in the background and replays the changes as notify calls on this adapter.
 * Each item's viewType picks one of three row layouts. Binding hands the item and the shared
 * MessageListener to the BaseMessageView inside the row. Insertions are also reported to the
 * listener after the adapter has been notified.
 */
package app.chat.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import us.zoom.contactscenter.R
import us.zoom.contactscenter.data.MessageItem
import us.zoom.contactscenter.data.ViewType
import us.zoom.contactscenter.im.view.message.BaseMessageView

class MessageAdapter(val listener: MessageListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callers submit lists through this differ, and its currentList is the only data source for
     * the item count, view types and binding.
     */
    var differ = AsyncListDiffer(
        object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) {
                notifyItemRangeInserted(position, count)
                // The differ swaps in the new list before it dispatches updates, so itemCount is
                // already the new size here. The listener gets the last index, not the insert
                // position. For example, when 5 items grow to 7 with 2 appended at position 5, it
                // receives (6, 2).
                if (itemCount - 1 >= 0 && position <= itemCount - 1) {
                    listener.onItemsInserted(itemCount - 1, count)
                }
            }
            override fun onRemoved(position: Int, count: Int) = notifyItemRangeRemoved(position, count)
            override fun onChanged(position: Int, count: Int, payload: Any?) = notifyItemRangeChanged(
                position,
                count,
                payload
            )
            override fun onMoved(fromPosition: Int, toPosition: Int) = notifyItemMoved(fromPosition, toPosition)
        },
        AsyncDifferConfig.Builder(MessageDiffCallback()).build()
    )

    /**
     * The value must match RECEIVE, SEND or SYSTEM, or onCreateViewHolder throws
     * IllegalArgumentException.
     */
    override fun getItemViewType(position: Int): Int {
        return differ.currentList[position].viewType.value
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is MessageViewHolder -> {
                val item = differ.currentList[position]
                // The safe call leaves a row unbound when its layout has no view with id item.
                holder.itemView.findViewById<BaseMessageView>(R.id.item)?.bind(item, listener)
            }
            else -> throw IllegalArgumentException()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ViewType.RECEIVE.value -> {
                MessageViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                            R.layout.item_message_receive,
                            parent,
                            false
                        )
                )
            }
            ViewType.SEND.value -> {
                MessageViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                            R.layout.item_message_send,
                            parent,
                            false
                        )
                )
            }
            ViewType.SYSTEM.value -> {
                MessageViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                            R.layout.item_message_system,
                            parent,
                            false
                        )
                )
            }
            else -> throw IllegalArgumentException()
        }
    }

    inner class MessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class MessageDiffCallback : DiffUtil.ItemCallback<MessageItem>() {
        override fun areItemsTheSame(oldItem: MessageItem, newItem: MessageItem) = oldItem.itemId == newItem.itemId
        override fun areContentsTheSame(oldItem: MessageItem, newItem: MessageItem) = oldItem == newItem
        /**
         * A fresh non-null payload marks every content change as a partial update, which lets the
         * item animator reuse the holder. onBindViewHolder ignores payloads, so the row is still
         * fully rebound.
         */
        override fun getChangePayload(oldItem: MessageItem, newItem: MessageItem): Any = Any()
    }


}
