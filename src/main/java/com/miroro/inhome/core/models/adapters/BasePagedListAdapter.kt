/*
 * Paged counterpart of the list adapter: a PagedListAdapter keeps the loaded pages and diffs them
 * with itemDiffer. Row types, binding and recycling are forwarded to a ListItemAdapter. Unlike the
 * list version, the caller can supply the placeholder delegate.
 */
package com.miroro.inhome.core.models.adapters

import adapter.BindingViewHolder
import adapter.IdentityDiffCallbackAlt
import adapter.ListAdapter2
import adapter.ListItemAdapter
import adapter.ListItemDelegate
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding

class BasePagedListAdapter<VM : Any>(
    listItems: List<ListItemDelegate<out VM, out BindingViewHolder, out ViewBinding>>,
    placeHolder: ListItemDelegate<Unit, out BindingViewHolder, out ViewBinding> = EmptyListItem(),
    itemDiffer: DiffUtil.ItemCallback<VM> = IdentityDiffCallbackAlt() as DiffUtil.ItemCallback<VM>,
    listItemAdapter: ListItemAdapter<VM> = ListItemAdapter(listItems, placeHolder),
    clickListener: ((VM, Int) -> Unit)? = null
) : PagedListAdapter<VM, BindingViewHolder>(itemDiffer), ListAdapter2<VM> by listItemAdapter {

    init {
        // Goes through the override below, so rows that are not loaded yet come back as null.
        // PagedListAdapter's getItem also asks the paged list to load around that position.
        listItemAdapter.itemGetter = { getItem(it) }
        listItemAdapter.setItemClickListener(clickListener)
    }

    override fun getItem(position: Int): VM? {
        return super<PagedListAdapter>.getItem(position) as VM?
    }

    override fun getItemViewType(position: Int): Int {
        return findItemViewType(position)
    }

    override fun onViewRecycled(holder: BindingViewHolder) {
        super<ListAdapter2>.getListItem(holder.layoutId).onViewRecycled(holder)
    }
}
