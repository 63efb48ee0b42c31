/*
 * Shows operation items as icon-and-title rows in a single layout, with an AsyncListDiffer that
 * notifies this adapter directly. Each bind attaches an OptionClickListener of type 0, so a tap
 * runs the item's action. The item's isChecked flag sets the enabled state of the row and its
 * three child views.
 */
package app.chat.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.heapanalytics.android.internal.HeapInternal
import us.zoom.contactscenter.R
import us.zoom.contactscenter.data.OperationItem

class OperationAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var differ = AsyncListDiffer(this, OperationDiffCallback())


    /**
     * Only one row type exists, so onCreateViewHolder ignores viewType.
     */
    override fun getItemViewType(position: Int) = 0

    override fun getItemCount() = differ.currentList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast throws ClassCastException for any other holder, though onCreateViewHolder only
        // ever creates this one.
        holder as OperationViewHolder

        val item = differ.currentList[position]

        val imageOpt = holder.itemView.findViewById<ImageView>(R.id.imageOpt)
        val txtOptDesc = holder.itemView.findViewById<TextView>(R.id.txtOptDesc)
        val imageOverlay = holder.itemView.findViewById<ImageView>(R.id.imageOverlay)

        imageOpt.setImageResource(item.iconId)
        HeapInternal.suppress_android_widget_TextView_setText(txtOptDesc, item.titleId)
        imageOverlay.contentDescription = holder.itemView.context.getString(item.titleId)
        // A new listener is created on every bind, so a recycled row always runs the action of the
        // item it now shows.
        holder.itemView.setOnClickListener(OptionClickListener(item, 0))

        // A disabled clickable view consumes touches without performing a click, so unchecked rows
        // ignore taps.
        holder.itemView.isEnabled = item.isChecked
        imageOpt.isEnabled = item.isChecked
        txtOptDesc.isEnabled = item.isChecked
        imageOverlay.isEnabled = item.isChecked
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        OperationViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.zm_chat_input_operation_item,
                parent,
                false
            )
        )

    inner class OperationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class OperationDiffCallback : DiffUtil.ItemCallback<OperationItem>() {
        // Rows are matched by type. Content equality compares every field but the action.
        override fun areItemsTheSame(oldItem: OperationItem, newItem: OperationItem) = oldItem.type == newItem.type
        // A row whose isChecked flips counts as changed and is rebound, which refreshes its
        // enabled state.
        override fun areContentsTheSame(oldItem: OperationItem, newItem: OperationItem) =
            oldItem.isChecked == newItem.isChecked
                && oldItem.titleId == newItem.titleId
                && oldItem.iconId == newItem.iconId
                && oldItem.type == newItem.type
                && oldItem.type == newItem.type
    }


}
