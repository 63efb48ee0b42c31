/*
 * Renders the app-update to-do card. bind sends its taps to an optional actions object and adds a
 * touch listener, while createBinding inflates the layout by hand and packs the root FrameLayout
 * and five child views, found by id, into the CardHolder that bind casts back to.
 */
package app.delivery.cards

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import app.deliveries.DeliveriesView as DeliveryActions
import app.alerts.DeliveriesTouchListener
import adapter.BindingListItem
import adapter.BindingViewHolder
import app.delivery.cards.TodoCardModel.Deliveries as TodoCardViewModel
import com.miroro.inhome.R
import views.CardHolder as AppUpdateTodoCardBinding

class UpdateTodoCardDelegate(
    val actions: DeliveryActions?
) : BindingListItem<TodoCardViewModel, ViewBinding>(
    TodoCardViewModel::class,
    R.layout.app_update_todo_card
    ) {

    override fun bind(
        view: View,
        viewModel: TodoCardViewModel,
        viewHolder: BindingViewHolder
    ) {
        (viewHolder.binding as AppUpdateTodoCardBinding).run {
            appUpdateToDoCard.setOnClickListener {
                // A null actions object makes the tap a no-op.
                actions?.onAppUpdateClicked()
            }
            // The second argument selects the listener variant.
            appUpdateToDoCard.setOnTouchListener(DeliveriesTouchListener(this, 1))
        }
    }

    override fun createBinding(parent: ViewGroup): ViewBinding =
        LayoutInflater.from(parent.context).inflate(R.layout.app_update_todo_card, parent, false).let {
            // The root cast throws unless the layout's root is a FrameLayout; the child views are
            // passed in constructor order.
            AppUpdateTodoCardBinding(it as FrameLayout, it.findViewById(R.id.appUpdateToDoCard), it.findViewById(R.id.ivImage),
                it.findViewById(R.id.lblLineOne), it.findViewById(R.id.lblLineTwo), it.findViewById(R.id.lblTodoUpcoming))
        }
}
