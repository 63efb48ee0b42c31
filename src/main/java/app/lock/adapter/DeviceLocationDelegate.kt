/*
 * Shows an InstallationViewState.DeviceLocation as a card. createBinding inflates
 * device_location_cell and checks for its three child views, and bind fills the card's title, icon
 * and indicator from the location, then routes taps on the whole item through a
 * ListItemClickListener built with this delegate and the shown location.
 */
package app.lock.adapter

import adapter.BindingListItem
import adapter.BindingViewHolder
import adapter.ListItemClickListener
import kotlin.reflect.KClass
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.home.access.ProfileCallback
import app.ui.binding2.CardBinding as DeviceLocationCellBinding
import app.viewstate.InstallationViewState
import com.miroro.inhome.R
import com.miroro.inhome.core.models.extensions.setVisible
import androidx.viewbinding.ViewBindings as ViewLookup
import living.design.widget.Card

class DeviceLocationDelegate(val listener: ProfileCallback) : BindingListItem<Any, ViewBinding>(
    InstallationViewState.DeviceLocation::class as KClass<Any>,
    R.layout.device_location_cell
) {
    override fun createBinding(parent: ViewGroup): ViewBinding {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.device_location_cell, parent, false)
        // missingId is updated before each lookup, so the thrown message names the first absent
        // view in the order deviceLocation, deviceLocationIcon, newIndicator.
        var missingId = R.id.deviceLocation
        val deviceLocation = ViewLookup.findChildViewById(view, R.id.deviceLocation) as TextView?
        if (deviceLocation != null) {
            missingId = R.id.deviceLocationIcon
            val deviceLocationIcon = ViewLookup.findChildViewById(view, R.id.deviceLocationIcon) as ImageView?
            if (deviceLocationIcon != null) {
                missingId = R.id.newIndicator
                val newIndicator = ViewLookup.findChildViewById(view, R.id.newIndicator) as TextView?
                if (newIndicator != null) {
                    return DeviceLocationCellBinding(view as Card, deviceLocation, deviceLocationIcon, newIndicator)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun bind(view: View, item: Any, holder: BindingViewHolder) {
        val deviceLocation = item as InstallationViewState.DeviceLocation
        val listCardBinding = holder.binding as DeviceLocationCellBinding
        // Only an isNew of exactly true shows descriptionText; any other value hides it.
        listCardBinding.descriptionText.setVisible(deviceLocation.location.isNew == true)
        // Known location IDs map to their own drawables; any other ID, including one added later
        // on the data side, falls back to the question-circle icon.
        val iconImage = when (deviceLocation.location.id) {
            "kitchen" -> R.drawable.ic_pic_fridge
            "garage" -> R.drawable.ic_garage
            "outside" -> R.drawable.ic_fennonix
            else -> R.drawable.ic_questioncircle
        }

        listCardBinding.iconImage.setImageResource(iconImage)
        listCardBinding.titleText.text = deviceLocation.location.displayName
        // The listener is rebuilt on every bind, so a recycled item reports the location it
        // currently shows.
        holder.itemView.setOnClickListener(ListItemClickListener(this, deviceLocation, holder.itemView, 2))
    }
}
