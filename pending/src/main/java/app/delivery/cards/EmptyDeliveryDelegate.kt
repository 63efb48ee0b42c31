package app.delivery.cards

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.analytics.AnalyticsTracker
import app.inhome.cells.CellAdapter
import app.alerts.DeliveryCellViewModel
import adapter.BindingListItem
import adapter.BindingViewHolder
import com.miroro.inhome.R
import com.miroro.inhome.core.models.adapters.BaseListAdapter
import com.miroro.inhome.delivery.databinding.EmptyDeliveryLayoutBinding

class EmptyDeliveryDelegate(val tracker: AnalyticsTracker) : BindingListItem<DeliveryCellViewModel.EmptyDeliveryViewModel>(
    DeliveryCellViewModel.EmptyDeliveryViewModel::class,
    R.layout.empty_delivery_layout
) {

    override fun View.bind(
        viewModel: DeliveryCellViewModel.EmptyDeliveryViewModel,
        viewHolder: BindingViewHolder<*, DeliveryCellViewModel.EmptyDeliveryViewModel>
    ) {
        (viewHolder.binding as EmptyDeliveryLayoutBinding).run {
            // Taken from the View receiver of bind, not the binding.
            val context = this@bind.context
            // A new layout manager and adapter are built on each bind and replace those of a
            // recycled view.
            val layoutManager = LinearLayoutManager(context)
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            availableServices.layoutManager = layoutManager

            // One delegate per cell type in the list below: service cells and the benefits card.
            val delegates = listOf<BindingListItem<*>>(CellAdapter(2), MultiTypeDelegate(tracker))
            val adapter = BaseListAdapter(delegates)
            availableServices.adapter = adapter
            val cells = viewModel.services.map {
                DeliveryCellViewModel.ServiceViewModel(it, tracker)
            }
            val benefitsCard = DeliveryCellViewModel.BenefitViewModel(
                this@bind.context.getString(R.string.your_plus_benefits),
                R.drawable.ic_walmart_logo,
                Uri.parse("https://www.store.example/plus/benefits")
            )
            (cells + listOf(benefitsCard)).let {
                adapter.submitList(it)
            }
        }
    }

    override fun createBinding(parent: ViewGroup): ViewBinding =
        EmptyDeliveryLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
}
