/*
 * Binds the available-services cell by turning its root view into a vertical nested list. Each
 * bind builds a fresh adapter from two delegates, maps every service in the view model to a
 * fulfillment-service row and appends one benefits card, which MultiTypeDelegate draws.
 * createBinding inflates the layout and wraps it so that its root is the RecyclerView that bind
 * casts.
 */
package app.delivery.cards

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import analytics.AnalyticsTracker
import app.alerts.DeliveryCellViewModel
import app.inhome.cells.CellAdapter
import adapter.BindingListItem
import adapter.BindingViewHolder
import com.miroro.inhome.R
import com.miroro.inhome.core.models.adapters.BaseListAdapter

/** The services cell: the home's active services, then the benefits card. */
class EmptyDeliveryDelegate(val tracker: AnalyticsTracker) : BindingListItem<DeliveryCellViewModel.AvailableServicesCellViewModel, ViewBinding>(
    DeliveryCellViewModel.AvailableServicesCellViewModel::class,
    R.layout.empty_delivery_layout
) {

    override fun bind(
        view: View,
        viewModel: DeliveryCellViewModel.AvailableServicesCellViewModel,
        viewHolder: BindingViewHolder
    ) {
        // The layout root must be a RecyclerView; any other root makes this cast throw.
        val availableServices = viewHolder.binding.root as RecyclerView
        val context = view.context
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        availableServices.layoutManager = layoutManager

        val delegates = listOf<BindingListItem<*, *>>(CellAdapter(2), MultiTypeDelegate(tracker))
        // An unchecked cast that only changes the static item type, so submitList accepts the
        // mixed cell list.
        val adapter = BaseListAdapter(delegates) as BaseListAdapter<DeliveryCellViewModel>
        availableServices.adapter = adapter
        val cells = viewModel.services.map {
            DeliveryCellViewModel.FulfillmentServiceCellViewModel(it, tracker)
        }
        val benefitsCard = DeliveryCellViewModel.BenefitsCellViewModel(
            context.getString(R.string.your_plus_benefits),
            R.drawable.ic_walmart_logo,
            Uri.parse("https://www.store.example/plus/benefits")
        )
        (cells + listOf(benefitsCard)).let {
            // The benefits card is always last: three services give four rows, and no services
            // give the card alone.
            adapter.submitList(it)
        }
    }

    override fun createBinding(group: ViewGroup): ViewBinding {
        val view = LayoutInflater.from(group.context).inflate(R.layout.empty_delivery_layout, group, false)
        // The lambda supplies getRoot; attachToRoot is false because the RecyclerView adds the
        // view itself.
        return ViewBinding { view }
    }
}
