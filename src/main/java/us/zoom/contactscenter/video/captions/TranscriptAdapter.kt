/*
 * Feeds transcript messages to a RecyclerView through AsyncListDiffer, which diffs each submitted
 * list against the current one off the main thread and then dispatches the item changes.
 * setMessages hands over a copy of the input, with null becoming an empty list. Every row inflates
 * the same layout and passes its message to a FullTranscriptMessageView. Messages are matched by
 * msgId and compared with equals.
 */
package us.zoom.contactscenter.video.captions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import us.zoom.contactscenter.R
import us.zoom.contactscenter.data.TranscriptMessageItem as TranscriptMessage

class TranscriptAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val diffCallback = TranscriptAdapter.DiffCallback()
    private var differ = AsyncListDiffer(this, diffCallback)

    fun setMessages(messages: List<TranscriptMessage>?) {
        // toList makes a new list, so a caller that mutates and resubmits the same list still
        // triggers a diff instead of being skipped as an identical submission.
        differ.submitList(messages?.let { it.toList() } ?: emptyList())
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder) {
            is TranscriptAdapter.TranscriptViewHolder -> {
                // Reads from differ.currentList, the same list getItemCount uses, so the count and
                // the bound items agree.
                viewHolder.bind(differ.currentList[position])
            }
            else -> throw IllegalArgumentException()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.full_transcript_msg_item, parent, false)
        return TranscriptAdapter.TranscriptViewHolder(view)
    }

    class TranscriptViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * If the row has no view with R.id.item, nothing is bound and null is returned.
         */
        fun bind(message: TranscriptMessage): FullTranscriptMessageView? {
            return itemView.findViewById<FullTranscriptMessageView>(R.id.item).also {
                it?.bind(message)
            }
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<TranscriptMessage>() {
        override fun areItemsTheSame(oldItem: TranscriptMessage, newItem: TranscriptMessage): Boolean {
            // The same msgId with changed fields counts as a change, not as a removal and an
            // insertion.
            return oldItem.msgId == newItem.msgId
        }

        override fun areContentsTheSame(
            oldItem: TranscriptMessage,
            newItem: TranscriptMessage
        ): Boolean {
            return oldItem == newItem
        }

        override fun getChangePayload(oldItem: TranscriptMessage, newItem: TranscriptMessage): Any? {
            // Returning a non-null payload for every changed item lets RecyclerView rebind the
            // existing holder in place rather than animate a replacement; the payload itself
            // carries no data.
            return Any()
        }
    }

    companion object {
        private const val ADAPTER_TAG = "CCChatTranscriptMessageItemAdapter"
    }
}
