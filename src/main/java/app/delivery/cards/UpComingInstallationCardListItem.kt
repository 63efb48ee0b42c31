package app.delivery.cards

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import adapter.BindingListItem
import adapter.BindingViewHolder
import app.deliveries.DeliveriesView
import com.miroro.inhome.R
import living.design.widget.Card
import views.ItemUpcomingInstallationCardBinding

class UpComingInstallationCardListItem(val callback: DeliveriesView?) :
    BindingListItem<TodoCardModel.UpcomingInstallation, ViewBinding>(
        TodoCardModel.UpcomingInstallation::class, R.layout.item_upcoming_installation_card
    ) {

    override fun bind(view: View, viewModel: TodoCardModel.UpcomingInstallation, viewHolder: BindingViewHolder) {
        val binding = viewHolder.binding as ItemUpcomingInstallationCardBinding
        // Taps go to the DeliveriesView callback, and a null callback makes the tap do nothing.
        binding.appUpcomingInstallationCard.setOnClickListener { callback?.onUpcomingInstallationClick() }
        binding.appUpcomingInstallationCard.setOnTouchListener { _, event ->
            binding.appUpcomingInstallationCard.isPressed = event.action == MotionEvent.ACTION_DOWN
            // Returning false leaves the event unconsumed, so the click listener above still
            // fires.
            false
        }
    }

    override fun createBinding(parent: ViewGroup): ViewBinding {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_upcoming_installation_card, parent, false)
        // missingId is set to each ID before that ID is looked up, so a failed lookup reports the
        // first missing child.
        var missingId = R.id.appUpcomingInstallationCard
        val card = ViewBindings.findChildViewById<Card>(view, R.id.appUpcomingInstallationCard)
        if (card != null) {
            missingId = R.id.ivImage
            val image = ViewBindings.findChildViewById<ImageView>(view, R.id.ivImage)
            if (image != null) {
                missingId = R.id.lblLineOne
                val lineOne = ViewBindings.findChildViewById<TextView>(view, R.id.lblLineOne)
                if (lineOne != null) {
                    missingId = R.id.lblLineTwo
                    val lineTwo = ViewBindings.findChildViewById<TextView>(view, R.id.lblLineTwo)
                    if (lineTwo != null) {
                        missingId = R.id.lblTodoUpcoming
                        val todoUpcoming = ViewBindings.findChildViewById<TextView>(view, R.id.lblTodoUpcoming)
                        if (todoUpcoming != null) {
                            // The root must be a FrameLayout or the cast throws
                            // ClassCastException.
                            return ItemUpcomingInstallationCardBinding(view as FrameLayout, card, image,
                                    lineOne, lineTwo, todoUpcoming)
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message names the missing view's resource.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpComingInstallationCardListItem) return false

        if (callback != other.callback) return false

        return true
    }

    override fun hashCode(): Int {
        // Consistent with equals, and a null callback hashes to 0.
        return callback?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "UpComingInstallationCardListItem(callback=$callback)"
    }
}
