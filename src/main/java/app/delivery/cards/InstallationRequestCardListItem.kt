/*
 * List item that inflates and binds the installation-request card for rows whose model is an
 * InstallationRequestCardViewModel. createBinding looks up each required child by hand and builds
 * the binding from them. bind then wires the get-started button to the DeliveriesView callback.
 * Equality and hashing depend only on the callback, so two items with the same callback, or both
 * with none, compare equal.
 */
package app.delivery.cards

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import adapter.BindingListItem
import adapter.BindingViewHolder
import app.alerts.DeliveryCellViewModel.InstallationRequestCardViewModel
import app.deliveries.DeliveriesView
import com.miroro.inhome.R
import living.design.widget.Card
import views.InstallationRequestCardBinding

class InstallationRequestCardListItem(val callback: DeliveriesView?) :
    BindingListItem<InstallationRequestCardViewModel, ViewBinding>(
        InstallationRequestCardViewModel::class, R.layout.installation_request_card
    ) {

    override fun createBinding(parent: ViewGroup): ViewBinding {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.installation_request_card, parent, false)
        // missingId is set to each ID just before that ID is looked up, so if a lookup fails, the
        // thrown exception names the first child that was not found.
        var missingId = R.id.InstallationRequestTitle
        val title = ViewBindings.findChildViewById<TextView>(view, R.id.InstallationRequestTitle)
        if (title != null) {
            missingId = R.id.constraintLayout
            val constraintLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.constraintLayout)
            if (constraintLayout != null) {
                missingId = R.id.getStarted
                val getStarted = ViewBindings.findChildViewById<Button>(view, R.id.getStarted)
                if (getStarted != null) {
                    missingId = R.id.installationImage
                    val installationImage = ViewBindings.findChildViewById<ImageView>(view, R.id.installationImage)
                    if (installationImage != null) {
                        missingId = R.id.installationRequestSubtitle
                        val subtitle = ViewBindings.findChildViewById<TextView>(view, R.id.installationRequestSubtitle)
                        if (subtitle != null) {
                            // The layout's root must be a Card or the cast throws. The same card
                            // fills both the binding's root and its last field.
                            val card = view as Card
                            return InstallationRequestCardBinding(card, title, constraintLayout, getStarted,
                                    installationImage, subtitle, card)
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns missingId into a
        // readable resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun bind(view: View, viewModel: InstallationRequestCardViewModel, viewHolder: BindingViewHolder) {
        // The cast assumes this holder's binding came from createBinding here. bind uses none of
        // the view model's data and only replaces the button's listener, which also drops any
        // listener left from an earlier bind of a recycled view.
        val binding = viewHolder.binding as InstallationRequestCardBinding
        // With a null callback the button stays clickable but the tap does nothing.
        binding.getStarted.setOnClickListener { callback?.onInstallationRequestClick() }
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InstallationRequestCardListItem) return false

        if (callback != other.callback) return false

        return true
    }

    override fun hashCode(): Int {
        // Matches equals: a null callback hashes to 0, so all callback-less items share a hash.
        return callback?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "InstallationRequestCardListItem(callback=$callback)"
    }
}
