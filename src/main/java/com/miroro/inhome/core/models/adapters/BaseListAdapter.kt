/*
 * Adapts a RecyclerView ListAdapter so that row types, binding and recycling come from a
 * ListItemAdapter built from per-type delegates, with EmptyListItem as its fallback row. The
 * submitted list lives in ListAdapter and is diffed by itemDiffer. ListAdapter2 calls go to
 * listItemAdapter, which reads rows back through the itemGetter set in init.
 */
package com.miroro.inhome.core.models.adapters

import adapter.BindingViewHolder
import adapter.BindingListItem
import adapter.IdentityDiffCallback
import adapter.ListAdapter2
import adapter.ListItemAdapter
import adapter.ListItemDelegate
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding

class BaseListAdapter<VM : Any>(
    delegates: List<ListItemDelegate<out VM, out BindingViewHolder, out ViewBinding>>,
    itemDiffer: DiffUtil.ItemCallback<VM> = IdentityDiffCallback() as DiffUtil.ItemCallback<VM>,
    listItemAdapter: ListItemAdapter<VM> = ListItemAdapter(delegates, EmptyListItem()),
    clickListener: ((VM, Int) -> Unit)? = null
) : ListAdapter<VM, BindingViewHolder>(itemDiffer), ListAdapter2<VM> by listItemAdapter {

    init {
        // Installed at construction so that every delegated lookup reads ListAdapter's currently
        // submitted list through the qualified super call.
        listItemAdapter.itemGetter = { position -> super<ListAdapter>.getItem(position) }
        listItemAdapter.setItemClickListener(clickListener)
    }

    override fun getItem(position: Int): VM {
        return super<ListAdapter>.getItem(position)
    }

    override fun getItemViewType(position: Int): Int {
        return findItemViewType(position)
    }

    override fun onViewRecycled(holder: BindingViewHolder) {
        // Routes recycling to the list item registered under the holder's layoutId.
        super<ListAdapter2>.getListItem(holder.layoutId).onViewRecycled(holder)
    }
}

/**
 * Empty row for null items. Stands in for HomeListItemDelegate's placeholder type, which waits in
 * pending/ for the delivery, lock, onboarding and settings bindings.
 */
internal class EmptyListItem : BindingListItem<Unit, ViewBinding>(Unit::class, 0) {
    /**
     * The empty row's root is a bare FrameLayout created in the parent's context.
     */
    override fun createBinding(group: ViewGroup): ViewBinding = ViewBinding { FrameLayout(group.context) }
}
