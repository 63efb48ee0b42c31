/*
 * Wraps a binding's root view and keeps the layout id used to find its delegate.
 */
package adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

open class BindingViewHolder(val layoutId: Int, val binding: ViewBinding) :
    RecyclerView.ViewHolder(binding.root)
