/*
 * Adapts one of two row kinds to BindingListItem, chosen once by the viewType constructor
 * argument: a customer-address tile bound to InstallationViewState.CustomerAddress, or a radio
 * button with subtitle bound to CellViewModel.RadioButtonWithSubtitleCellViewModel. The superclass
 * receives the item class and layout for the chosen kind. createBinding inflates that layout and
 * checks its child views, and bind casts the holder's binding back to the matching type before
 * filling it. Both kinds report the user's choice through the single callback.
 */
package app.lock.adapter

import adapter.BindingListItem
import adapter.BindingViewHolder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.ui.binding.RadioButtonWithSubtitleItemCellBinding
import app.ui.binding2.DualPanelBinding
import app.viewstate.InstallationViewState
import com.miroro.inhome.R
import com.miroro.inhome.core.models.extensions.setVisible
import com.miroro.inhome.data.models.selectedFullHomeAddress
import com.miroro.inhome.lock.LockAddressHelper
import androidx.viewbinding.ViewBindings as ViewLookup
import onboarding.cells.CellViewModel
import kotlin.reflect.KClass

// viewType 1 shows the radio button cell; any other value shows the customer address tile.
class AddressDelegate(private val callback: (Any?) -> Unit, private val viewType: Int) : BindingListItem<Any, ViewBinding>(
    (if (viewType != 1) InstallationViewState.CustomerAddress::class
    else CellViewModel.RadioButtonWithSubtitleCellViewModel::class) as KClass<Any>,
    if (viewType != 1) R.layout.customer_address_tile else R.layout.radio_button_with_subtitle_item_cell
) {
    /**
     * Branches on viewType 0 versus any other value; the binding returned here is what bind later
     * reads from holder.binding, so its type must match the cast in bind's branch for the same
     * value.
     */
    override fun createBinding(parent: ViewGroup): ViewBinding {
        when (viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.customer_address_tile, parent, false)
                val container = view as LinearLayoutCompat
                val selectedAddress = ViewLookup.findChildViewById(view, R.id.selectedAddress) as TextView?
                if (selectedAddress == null) {
                    val resourceName = view.resources.getResourceName(R.id.selectedAddress)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
                // The inflated root is passed twice, so the binding's root and its second view are
                // the same LinearLayoutCompat.
                return DualPanelBinding(container, container, selectedAddress)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.radio_button_with_subtitle_item_cell, parent, false)
                // missingId always holds the ID about to be looked up, so a null lookup makes the
                // exception name that view. For example, if radio_description is found but
                // radio_option is not, the message names radio_option and the divider is never
                // searched.
                var missingId = R.id.radio_description
                val radioDescription = ViewLookup.findChildViewById(view, R.id.radio_description) as TextView?
                if (radioDescription != null) {
                    missingId = R.id.radio_option
                    val radioOption = ViewLookup.findChildViewById(view, R.id.radio_option) as AppCompatRadioButton?
                    if (radioOption != null) {
                        missingId = R.id.view
                        val divider: View? = ViewLookup.findChildViewById(view, R.id.view)
                        if (divider != null) {
                            return RadioButtonWithSubtitleItemCellBinding(view as ConstraintLayout, radioDescription, radioOption, divider)
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }

    override fun bind(view: View, item: Any, holder: BindingViewHolder) {
        when (viewType) {
            0 -> {
                val data = item as InstallationViewState.CustomerAddress
                val dualPanelBinding = holder.binding as DualPanelBinding
                val context = view.context
                // Passes the profile's selected full home address and its homes, with contentPanel
                // in the clickArea position and this delegate's callback; the lock status cells
                // make the same call.
                LockAddressHelper.changeDefaultCustomerAddress(context, dualPanelBinding.messageText,
                    data.profile.selectedFullHomeAddress(), data.profile.homes, dualPanelBinding.contentPanel, callback)
            }
            else -> {
                val choices = item as CellViewModel.RadioButtonWithSubtitleCellViewModel
                val radioButtonWithSubtitleItemCellBinding = holder.binding as RadioButtonWithSubtitleItemCellBinding
                radioButtonWithSubtitleItemCellBinding.let {
                    it.radioOption.text = choices.title
                    it.radioOption.isChecked = choices.isSelected
                    it.radioOption.tag = choices.title
                    // The subtitle shows only for a selected row with a non-empty subtitle: with
                    // isSelected false and subtitle "x", the text is set but hidden. A null
                    // subtitle hides the view and clears its text, so a recycled cell keeps no old
                    // subtitle.
                    choices.subtitle?.let { subtitle ->
                        it.radioDescription.setVisible(choices.isSelected && subtitle.isNotEmpty())
                        it.radioDescription.text = subtitle
                    } ?: run {
                        it.radioDescription.setVisible(false)
                        it.radioDescription.text = ""
                    }
                }
                // Set on every bind, so a recycled cell passes its current view model rather than
                // the one it was first bound to.
                radioButtonWithSubtitleItemCellBinding.radioOption.setOnClickListener {
                    callback(choices)
                }

            }
        }

    }
}
