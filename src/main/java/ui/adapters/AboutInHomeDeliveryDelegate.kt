/*
 * Binds the about_inhome_delivery list row for AboutViewModel items. createBinding inflates the
 * layout and wraps its root and button in a ConstraintButtonBinding, and bind later casts the
 * holder's binding back to that same class. The two methods must agree on the binding type, or the
 * cast in bind fails with a ClassCastException.
 */
package ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import accessoptions.ListItemSpec
import adapter.BindingListItem
import adapter.BindingViewHolder
import analytics.AnalyticsTracker2
import app.delivery.cards.ClickHandler
import app.ui.binding.ConstraintButtonBinding

import com.miroro.inhome.R

class AboutInHomeDeliveryDelegate(
        private val analyticsTracker: AnalyticsTracker2
) : BindingListItem<ListItemSpec.AboutViewModel, ViewBinding>(ListItemSpec.AboutViewModel::class, R.layout.about_inhome_delivery) {
    /**
     * Forwards to the View extension below so that the row view becomes the receiver.
     */
    override fun bind(view: View, viewModel: ListItemSpec.AboutViewModel, viewHolder: BindingViewHolder) = view.bind(viewModel, viewHolder)

    @JvmName("bindView")

    fun View.bind(viewModel: ListItemSpec.AboutViewModel, viewHolder: BindingViewHolder) {
        val binding = viewHolder.binding as ConstraintButtonBinding
        this.tag = "footer"
        // A new listener is set on each bind, so a recycled row's button refers to the view model
        // it was last bound to.
        binding.button.setOnClickListener(ClickHandler(viewModel, this, 1))
    }

    override fun createBinding(parent: ViewGroup): ViewBinding {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.about_inhome_delivery, parent, false)
        val layout = view as ConstraintLayout
        // Throws when the inflated layout lacks the aboutInHomeDelivery button, naming the missing
        // id in the message.
        val button = ViewBindings.findChildViewById<Button>(view, R.id.aboutInHomeDelivery)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.aboutInHomeDelivery))
        // The root layout fills two slots of the binding.
        return ConstraintButtonBinding(layout, layout, button)
    }
}
