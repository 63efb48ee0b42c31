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
import us.zoom.contactscenter.data.ccinew

class OperationAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Passing the adapter itself makes the differ dispatch updates straight to the adapter's
     * notify methods.
     */
    var differ = AsyncListDiffer(this, OperationDiffCallback())


    override fun getItemViewType(position: Int) = 0

    override fun getItemCount() = differ.currentList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as OperationViewHolder

        val item = differ.currentList[position]

        val imageOpt = holder.itemView.findViewById<ImageView>(R.id.imageOpt)
        val txtOptDesc = holder.itemView.findViewById<TextView>(R.id.txtOptDesc)
        val imageOverlay = holder.itemView.findViewById<ImageView>(R.id.imageOverlay)

        imageOpt.setImageResource(item.ccifor())
        HeapInternal.suppress_android_widget_TextView_setText(txtOptDesc, item.ccido())
        // The overlay's content description reuses the label's string resource.
        imageOverlay.contentDescription = holder.itemView.context.getString(item.ccido())
        // A new listener is set on every bind, so a recycled row runs its current item's action
        // rather than a previous item's.
        holder.itemView.setOnClickListener(OptionClickListener(item, 0))

        // The row and all three child views take the item's enabled state, so a disabled option
        // looks disabled throughout.
        holder.itemView.isEnabled = item.cciif()
        imageOpt.isEnabled = item.cciif()
        txtOptDesc.isEnabled = item.cciif()
        imageOverlay.isEnabled = item.cciif()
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

    class OperationDiffCallback : DiffUtil.ItemCallback<ccinew>() {
        // Rows are matched by ccinew(). Content equality compares every accessor, ccinew()
        // included.
        override fun areItemsTheSame(oldItem: ccinew, newItem: ccinew) = oldItem.ccinew() == newItem.ccinew()
        override fun areContentsTheSame(oldItem: ccinew, newItem: ccinew) =
            oldItem.cciif() == newItem.cciif()
                && oldItem.ccido() == newItem.ccido()
                && oldItem.ccifor() == newItem.ccifor()
                && oldItem.ccitry() == newItem.ccitry()
                && oldItem.ccinew() == newItem.ccinew()
    }


}
