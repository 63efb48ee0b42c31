package adapter

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

interface ListAdapter2<VM : Any> {
    fun getItem(position: Int): VM?
    fun getListItems(): Map<Int, ListItemDelegate<out VM, out BindingViewHolder, out ViewBinding>>
    fun getEmptyItem(): ListItemDelegate<Unit, out BindingViewHolder, out ViewBinding>
    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder
    fun onBindViewHolder(holder: BindingViewHolder, position: Int)
    fun setItemClickListener(listener: ((VM, Int) -> Unit)?)

    /**
     * Finds the ListItem from the @listItems according to the item's class
     * @listItems: the ListItems declared in the ListAdapter2
     * @position: the position of the item
     *
     * throws IllegalStateException when no ListItem can be found that matches the item's class
     */
    fun findItemViewType(position: Int): Int {
        val item = getItem(position)
        // A null item maps to the empty delegate's layout id. A non-null item is matched against
        // its runtime class, not its declared type.
        return item?.let { value ->
            getListItems().values.find { it.viewModelSource == value::class }?.layoutId
                ?: error("Cannot find a ListItem that matches item of type ${value::class}")
        } ?: getEmptyItem().layoutId
    }

    fun getListItem(viewType: Int): ListItemDelegate<Any, BindingViewHolder, ViewBinding> {
        // Keys must be the delegates' layout ids, since findItemViewType returns layoutId as the
        // view type. getValue throws for an unknown key, and the cast is unchecked.
        return getListItems().getValue(viewType) as ListItemDelegate<Any, BindingViewHolder, ViewBinding>
    }
}
