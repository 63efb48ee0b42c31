/*
 * Holds three list delegates, each binding one kind of cell by casting the view holder's binding
 * to its generated binding class and wiring a tap. The benefits delegate shows an icon and a title
 * and opens the card's URI with a view intent. The homebase delegate forwards its button tap to an
 * optional actions object. The existing-device delegate draws one radio option per device and
 * reports the tapped device to a callback. Each createBinding inflates the same binding type that
 * its bind casts to, so the two must change together.
 */
package app.delivery.cards

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.deliveries.DeliveriesView as DeliveryActions
import analytics.AnalyticsTracker
import app.alerts.DeliveryCellViewModel
import adapter.BindingListItem
import adapter.BindingViewHolder
import onboarding.cells.CellViewModel
import com.miroro.inhome.R
import com.miroro.inhome.delivery.databinding.ActivateHomebaseLayoutBinding
import com.miroro.inhome.delivery.databinding.InhomeBenefitsCellBinding
import com.miroro.inhome.onboarding.databinding.ExistingDeviceItemCellBinding

class MultiTypeDelegate(val tracker: AnalyticsTracker) : BindingListItem<DeliveryCellViewModel.BenefitsCellViewModel, ViewBinding>(
    DeliveryCellViewModel.BenefitsCellViewModel::class,
    R.layout.inhome_benefits_cell
) {

    override fun bind(
        view: View,
        viewModel: DeliveryCellViewModel.BenefitsCellViewModel,
        viewHolder: BindingViewHolder
    ) = with(view) {
        (viewHolder.binding as InhomeBenefitsCellBinding).run {

            benefitIcon.setImageResource(viewModel.benefitsIcon)
            benefitTitle.text = viewModel.text
            // The whole row takes the tap. The intent starts from the with(view) context, and
            // startActivity throws ActivityNotFoundException when no app handles the URI.
            viewHolder.itemView.setOnClickListener {
                viewModel.benefitsUrl.let {
                    context.startActivity(Intent(Intent.ACTION_VIEW).apply { data = it })
                }
            }
        }
    }

    override fun createBinding(group: ViewGroup): ViewBinding =
        InhomeBenefitsCellBinding.inflate(LayoutInflater.from(group.context), group, false)
}

class ActivateHomebaseDelegate(val actions: DeliveryActions?) : BindingListItem<DeliveryCellViewModel.HomeBaseViewModel, ViewBinding>(
    DeliveryCellViewModel.HomeBaseViewModel::class,
    R.layout.activate_homebase_layout
) {

    override fun bind(
        view: View,
        viewModel: DeliveryCellViewModel.HomeBaseViewModel,
        viewHolder: BindingViewHolder
    ) {
        (viewHolder.binding as ActivateHomebaseLayoutBinding).run {
            connectHomebaseButton.setOnClickListener {
                // With a null actions object the tap does nothing.
                actions?.onConnectHomebaseClicked()
            }
        }
    }

    override fun createBinding(group: ViewGroup): ViewBinding =
        ActivateHomebaseLayoutBinding.inflate(LayoutInflater.from(group.context), group, false)
}

class ExistingDeviceDelegate(val onDeviceSelected: (CellViewModel.ExistingDevice) -> Unit) : BindingListItem<CellViewModel.ExistingDevice, ViewBinding>(
    CellViewModel.ExistingDevice::class,
    R.layout.existing_device_item_cell
) {

    override fun bind(
        view: View,
        viewModel: CellViewModel.ExistingDevice,
        viewHolder: BindingViewHolder
    ) {
        (viewHolder.binding as ExistingDeviceItemCellBinding).run {
            radioOption.text = viewModel.name
            // Set on every bind, so a recycled row never keeps the previous device's checked
            // state.
            radioOption.isChecked = viewModel.selected
            radioOption.tag = viewModel.name
            // The listener captures this bind's viewModel, so a rebound row reports its current
            // device.
            radioOption.setOnClickListener {
                onDeviceSelected(viewModel)
            }
        }
    }

    override fun createBinding(group: ViewGroup): ViewBinding =
        ExistingDeviceItemCellBinding.inflate(LayoutInflater.from(group.context), group, false)
}
