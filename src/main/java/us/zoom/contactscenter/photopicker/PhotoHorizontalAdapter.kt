/*
 * Shows a horizontal strip of preview images in a RecyclerView. AsyncListDiffer compares each new
 * list off the main thread before the rows update. Callers hand a list to submitList, and the
 * differ's currentList then drives both the item count and binding. DiffCallback decides which
 * rows move or rebind, the constructor's type picks the row layout, and the listener is passed
 * down to every bound item view.
 */
package us.zoom.contactscenter.photopicker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import us.zoom.contactscenter.R
import us.zoom.contactscenter.data.PreviewImageItem

class PhotoHorizontalAdapter(
    private val type: Int = TYPE_V2,
    private val listener: PreviewImageListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val diffCallback: DiffUtil.ItemCallback<PreviewImageItem> = DiffCallback()

    /**
     * Every read of items goes through differ.currentList rather than a separate field, so the
     * count and binding always see the same published list.
     */
    private var differ: AsyncListDiffer<PreviewImageItem> = AsyncListDiffer(this, diffCallback)

    companion object {
        const val TYPE_V2 = 1
        const val TYPE_V1 = 2
        private const val TAG = "PhotoHorizontalAdapter"

    }

    /**
     * Copies the list so that a caller who changes theirs in place and submits it again still
     * hands AsyncListDiffer a new instance, which it needs before it will diff; null clears the
     * strip.
     */
    fun submitList(fileList: MutableList<PreviewImageItem>?) {
        differ.submitList(fileList?.let { ArrayList(it) })
    }

    override fun getItemCount(): Int = differ.currentList.size


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PhotoViewHolder -> {
                val cur = differ.currentList[position]
                holder.bind(cur, listener)
            }
            else -> throw IllegalArgumentException()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only type 1 (TYPE_V2) inflates the v2 layout; any other value, TYPE_V1 included,
        // inflates the other one. viewType is ignored, so all rows in one adapter share a layout.
        return when (type) {
            1 -> PhotoViewHolder(
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_horizontal_image_v2, parent, false)
            )
            else -> PhotoViewHolder(
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_horizontal_image, parent, false)
            )
        }
    }

    inner class PhotoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Looks up the BaseImageItemView by id on each bind and returns null when the layout has
         * none, leaving the row unbound.
         */
        fun bind(item: PreviewImageItem, listener: PreviewImageListener): Unit? {
            val mView = itemView.findViewById<BaseImageItemView>(R.id.item)
            return mView?.bind(item, listener)
        }
    }

    /**
     * Rows with the same id count as one item; a row is rebound only when one of the five compared
     * fields differs.
     */
    class DiffCallback : DiffUtil.ItemCallback<PreviewImageItem>() {
        override fun areItemsTheSame(
            oldItem: PreviewImageItem,
            newItem: PreviewImageItem
        ): Boolean = oldItem.id == newItem.id


        override fun areContentsTheSame(
            oldItem: PreviewImageItem,
            newItem: PreviewImageItem
        ): Boolean = oldItem.imagePath == newItem.imagePath
                && oldItem.currentSelectedIndex == newItem.currentSelectedIndex
                && oldItem.canSelected == newItem.canSelected
                && oldItem.showDeleteBtn == newItem.showDeleteBtn
                && oldItem.index == newItem.index
        
    }
}
