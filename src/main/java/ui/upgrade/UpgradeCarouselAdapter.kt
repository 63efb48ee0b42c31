/*
 * Shows a how-to row followed by one step row per list item. getItemViewType returns 0 for
 * position 0 and 1 elsewhere, and onCreateViewHolder maps those to HowTo and Step holders.
 * onBindViewHolder fills only step rows, reading items by the same position.
 */
package ui.upgrade

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.miroro.inhome.R

class UpgradeCarouselAdapter(list: ArrayList<UpgradeCarouselListItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the placeholder plus a copy of the given list, so later changes to the caller's list
     * are not seen.
     */
    private var items: ArrayList<UpgradeCarouselListItem> = ArrayList()

    init {
        // The -1 placeholder is never bound; it only shifts list items to start at position 1. For
        // example, a list of 3 gives an item count of 4, and position 1 shows the list's first
        // item.
        items.add(0,UpgradeCarouselListItem(-1,-1))
        items.addAll(list)
    }

    override fun getItemCount() = items.size


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            0 -> {
                // The how-to row needs no data binding.
                val holderHow : HowToViewHolder = holder as HowToViewHolder
            }
            1 -> {
                val stepViewHolder: StepViewHolder = holder as StepViewHolder
                val item = items[position]
                stepViewHolder.levelImage.setImageResource(item.drawable)
                // item.text is a string resource id resolved through the row's context.
                stepViewHolder.upgradeText.setText(stepViewHolder.itemView.context.resources.getString(item.text))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder : RecyclerView.ViewHolder
        if (viewType == 0) {
            viewHolder = HowToViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_level_lock_how_to,parent,false))
        } else {
            viewHolder = StepViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_level_lock_step, parent, false))
        }
        return viewHolder
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) 0 else 1
    }



}
