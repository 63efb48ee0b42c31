/*
 * Base for one row type of a list: it pairs a view-model class with a layout. Subclasses supply
 * the binding and view holder, while bind and onViewRecycled do nothing unless overridden.
 */
package adapter

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KClass

abstract class ListItemDelegate<VM : Any, VH: BindingViewHolder, VB: ViewBinding>(
    val viewModelSource: KClass<VM>,
    @LayoutRes val layoutId: Int
) {

    /**
     * Always true, as a val with no setter; only an override of isEnabled can change what is
     * reported.
     */
    val enabled: Boolean = true
    open fun isEnabled(): Boolean = enabled
    abstract fun createViewHolder(group: ViewGroup): VH

    open fun bind(view: View, viewModel: VM, viewHolder: VH) { /* do nothing */ }

    abstract fun createBinding(group: ViewGroup): VB
    open fun onViewRecycled(viewHolder: VH) {}

}
