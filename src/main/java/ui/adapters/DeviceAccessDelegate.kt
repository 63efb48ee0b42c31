/*
 * Binds access-option cards for DeviceAccessViewModel rows, showing a device image and name and
 * passing the row's device to onClick when the card is tapped. createBinding builds an
 * ItemAccessOptionBinding from item_access_option, and bind casts back to that class, picking the
 * image by device id.
 */
package ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import accessoptions.ListItemSpec
import adapter.BindingListItem
import adapter.BindingViewHolder
import app.ui.binding.ItemAccessOptionBinding
import viewutils.computeLayoutParams

import com.miroro.inhome.R
import com.miroro.inhome.data.models.DeviceList

class DeviceAccessDelegate(private val onClick: (DeviceList.Device) -> Unit) : BindingListItem<ListItemSpec.DeviceAccessViewModel, ViewBinding>(ListItemSpec.DeviceAccessViewModel::class, R.layout.item_access_option) {
    override fun bind(view: View, viewModel: ListItemSpec.DeviceAccessViewModel, viewHolder: BindingViewHolder) = view.bind(viewModel, viewHolder)

    @JvmName("bindView")

    fun View.bind(
        viewModel: ListItemSpec.DeviceAccessViewModel,
        viewHolder: BindingViewHolder
    ) {
        val binding = viewHolder.binding as ItemAccessOptionBinding

        val deviceId = viewModel.device.id
        // Maps device ids to hardcoded drawable resource ids. keypad_lock and keypad_gdo share one
        // image, and any id not listed gets the else value.
        val drawable = when (deviceId) {
            "keypad_lock", "keypad_gdo" -> 2131231113
            "gdo_genie" -> 2131231110
            "gdo_ohd" -> 2131231116
            "level_diy" -> 2131231114
            "homebase" -> 2131231111
            "gdo_chamberlain" -> 2131231115
            "no_lock" -> 2131231109
            else -> 2131231127
        }

        binding.deviceImage.setImageResource(drawable)
        binding.deviceName.setText(viewModel.device.displayName)
        // Layout params are recomputed from the same four values on each bind, so a recycled view
        // always has them reset.
        this.layoutParams =
            this.computeLayoutParams(34f, 84f, 164f, 140f)
        // A new listener is set on each bind, so a recycled card reports the device it was most
        // recently bound to.
        binding.card.setOnClickListener {
            onClick(viewModel.device)
        }
    }

    override fun createBinding(parent: ViewGroup): ViewBinding {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_access_option, parent, false)
        val card = view as CardView
        // Id reported when a required child view is missing
        var missingId = R.id.device_image
        val image = ViewBindings.findChildViewById<ImageView>(view, R.id.device_image)
        if (image != null) {
            missingId = R.id.device_name
            val name = ViewBindings.findChildViewById<TextView>(view, R.id.device_name)
            if (name != null) {
                return ItemAccessOptionBinding(
                    card,
                    card,
                    image,
                    name
                )
            }
        }
        // Reached only if the image or name view is missing from the layout.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
