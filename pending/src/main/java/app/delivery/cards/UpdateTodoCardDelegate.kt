package app.delivery.cards

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.actions.DeliveryActions
import app.alerts.DeliveriesTouchListener
import adapter.BindingListItem
import adapter.BindingViewHolder
import app.todo.TodoCardViewModel
import com.miroro.inhome.R
import com.miroro.inhome.delivery.databinding.AppUpdateTodoCardBinding

class UpdateTodoCardDelegate(
    val actions: DeliveryActions
) : BindingListItem<TodoCardViewModel>(
    TodoCardViewModel::class,
    R.layout.app_update_todo_card
    ) {

    /**
     * The card's content comes from the layout. Binding only wires listeners, so viewModel is not
     * read.
     */
    override fun View.bind(
        viewModel: TodoCardViewModel,
        viewHolder: BindingViewHolder<*, TodoCardViewModel>
    ) {
        (viewHolder.binding as AppUpdateTodoCardBinding).run {
            // Click and touch share one view. If the touch listener returns true from onTouch,
            // Android does not deliver this click.
            appUpdateToDoCard.setOnClickListener {
                actions.onAppUpdateClicked()
            }
            // The second argument selects the listener variant.
            appUpdateToDoCard.setOnTouchListener(DeliveriesTouchListener(this, 1))
        }
    }

    override fun createBinding(parent: ViewGroup): ViewBinding =
        AppUpdateTodoCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
}
