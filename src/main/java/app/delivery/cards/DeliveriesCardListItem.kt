package app.delivery.cards

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import adapter.BindingListItem
import app.deliveries.DeliveriesView
import com.miroro.inhome.R

/** Page of the to-do pager for the Deliveries card; the card's content comes from its layout. */
class DeliveriesCardListItem(val callback: DeliveriesView?) :
    BindingListItem<TodoCardModel.Deliveries, ViewBinding>(
        TodoCardModel.Deliveries::class, R.layout.item_deliveries_card
    ) {

    override fun createBinding(group: ViewGroup): ViewBinding {
        val view = LayoutInflater.from(group.context).inflate(R.layout.item_deliveries_card, group, false)
        return ViewBinding { view }
    }
}
