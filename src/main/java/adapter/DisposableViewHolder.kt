/*
 * A BindingViewHolder that owns a CompositeDisposable for subscriptions tied to the item it
 * currently shows.
 */
package adapter

import androidx.viewbinding.ViewBinding
import io.reactivex.rxjava3.disposables.CompositeDisposable

class DisposableViewHolder(
    layoutId: Int,
    parent: ViewBinding
) : BindingViewHolder(layoutId, parent) {
    val disposables = CompositeDisposable()
}
