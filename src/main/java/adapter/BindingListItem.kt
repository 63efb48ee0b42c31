/*
 * Creates a view holder from the binding that the subclass supplies, and tags each holder with the
 * delegate's layout id.
 */
package adapter

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KClass

abstract class BindingListItem<VM : Any, VB : ViewBinding>(viewModelClass: KClass<VM>, layoutId: Int) :
    ListItemDelegate<VM, BindingViewHolder, ViewBinding>(viewModelClass, layoutId) {

    override fun createViewHolder(group: ViewGroup): BindingViewHolder {
        val binding = createBinding(group)
        // The adapter later finds this delegate again by the holder's layout id.
        return BindingViewHolder(layoutId, binding)
    }
}
