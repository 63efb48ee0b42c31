/*
 * List item delegate whose view holders each own a CompositeDisposable. A holder is built from the
 * inflated binding and the layout id, and its subscriptions are cleared when the view is recycled.
 */
package adapter

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KClass

abstract class BaseListItem<VM : Any, VB : ViewBinding>(viewModelClass: KClass<VM>, layoutId: Int) :
    ListItemDelegate<VM, DisposableViewHolder, VB>(viewModelClass, layoutId) {

    override fun onViewRecycled(viewHolder: DisposableViewHolder) {
        // clear() disposes the current subscriptions but leaves the container usable, so the
        // holder can subscribe again when it is rebound.
        viewHolder.disposables.clear()
    }

    override fun createViewHolder(parent: ViewGroup): DisposableViewHolder {
        val binding = createBinding(parent)
        return DisposableViewHolder(layoutId, binding)
    }
}
