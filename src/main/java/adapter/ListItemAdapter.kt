/*
 * Indexes each delegate by its layout id and sends view creation and binding to the delegate that
 * matches a holder's view type. Items come from the itemGetter function. A null item is bound with
 * the placeholder delegate instead. When a listener is set, it is attached only to rows whose
 * delegate reports itself enabled.
 */
package adapter

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

class ListItemAdapter<VM : Any>(
    listItems: List<ListItemDelegate<out VM, out BindingViewHolder, out ViewBinding>>,
    private val placeHolder: ListItemDelegate<Unit, out BindingViewHolder, out ViewBinding>
) : ListAdapter2<VM> {

    /**
     * Must be assigned before any bind or getItem call, or the lateinit access throws.
     */
    lateinit var itemGetter: (Int) -> VM?
    private var clickListener: ((VM, Int) -> Unit)? = null

    override fun setItemClickListener(listener: ((VM, Int) -> Unit)?) {
        clickListener = listener
    }

    private val itemsByLayoutId: Map<Int, ListItemDelegate<out VM, out BindingViewHolder, out ViewBinding>> =
        listItems.associateBy { it.layoutId }

    init {
        // associateBy collapses duplicate layout ids, so a smaller map means that at least two
        // delegates share an id; for example, ids 1, 1 and 2 give a map of size 2 against 3
        // delegates.
        if (itemsByLayoutId.size != listItems.size) {
            val listItemDefinedIds = listItems.groupingBy { it.layoutId }.eachCount()
            val offendingListItems = StringBuilder()
            for ((key, value) in listItemDefinedIds) {
                if (value > 1) {
                    // getValue returns the last delegate with that id, so one class name is listed
                    // for each duplicated id.
                    offendingListItems.append("${itemsByLayoutId.getValue(key)::class}" + ",")
                }
            }

            error("Two ListItems cannot define the same layoutId. Check ${offendingListItems}")
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val item = itemGetter(position)
        val rootView = holder.binding.root.rootView
        if (item == null) {
            (placeHolder as ListItemDelegate<Any, BindingViewHolder, ViewBinding>).bind(rootView, Unit, holder)
            return
        }
        getListItem(holder.layoutId).bind(rootView, item, holder)
        if (getListItem(holder.layoutId).isEnabled()) {
            if (clickListener != null) {
                holder.binding.root.rootView.setOnClickListener(
                    ListItemClickListener(
                        holder,
                        this,
                        clickListener!!
                    )
                )
            }
        }
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): BindingViewHolder {
        // viewType is used directly as a delegate's layout id.
        return getListItem(viewType).createViewHolder(group)
    }

    override fun getItem(position: Int): VM? {
        return itemGetter.invoke(position)
    }

    override fun getListItems(): Map<Int, ListItemDelegate<out VM, out BindingViewHolder, out ViewBinding>> {
        return itemsByLayoutId
    }

    override fun getEmptyItem(): ListItemDelegate<Unit, out BindingViewHolder, out ViewBinding> {
        return placeHolder
    }
}
