/*
 * Binds the header row of a device list, choosing one of two strings by the title given at
 * construction. createBinding builds a ConstraintTextViewBinding from device_list_header, and bind
 * casts back to that class. The view model is not read, so every header bound by one delegate
 * shows the same text.
 */
package ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import accessoptions.ListItemSpec
import adapter.BindingListItem
import adapter.BindingViewHolder
import app.ui.binding.ConstraintTextViewBinding

import com.miroro.inhome.R

/**
 * title is fixed per delegate instance, not per item, and may be null.
 */
class DeviceListHeaderDelegate(private val title: String?) : BindingListItem<ListItemSpec.DeviceListHeaderViewModel, ViewBinding>(
        ListItemSpec.DeviceListHeaderViewModel ::class, R.layout.device_list_header) {
    override fun bind(view: View, viewModel: ListItemSpec.DeviceListHeaderViewModel, viewHolder: BindingViewHolder) = view.bind(viewModel, viewHolder)

    @JvmName("bindView")

    fun View.bind(viewModel: ListItemSpec.DeviceListHeaderViewModel, viewHolder: BindingViewHolder) {
        val binding = viewHolder.binding as ConstraintTextViewBinding

        // The match on "Kitchen" is exact and case-sensitive. Any other value, including null,
        // selects the garage string.
        when (title) {
            "Kitchen" -> {
                binding.text.setText(this.resources.getString(R.string.how_should_inhome_associates))
            }
            else -> {
                binding.text.setText(this.resources.getString(R.string.how_should_inhome_associates_garage))
            }
        }
    }

    override fun createBinding(parent: ViewGroup): ViewBinding {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.device_list_header, parent, false)
        val layout = view as ConstraintLayout
        // Throws with the resource name when lbl_get_deliveries is absent from the inflated
        // layout.
        val label = ViewBindings.findChildViewById<TextView>(view, R.id.lbl_get_deliveries)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.lbl_get_deliveries))
        // The root layout fills two slots of the binding.
        return ConstraintTextViewBinding(layout, layout, label)
    }
}
