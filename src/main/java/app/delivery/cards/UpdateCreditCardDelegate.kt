/*
 * Renders an alert card for whichever AlertMessage the view model's context property holds. bind
 * turns the message into display text and a widget alert style, writes both into the Alert view
 * and makes the whole card clickable. createBinding inflates the layout by hand and wraps its root
 * ConstraintLayout, together with the views with ids alert and footer, in an AlertHolder, which is
 * the type bind casts back to. toAlertType maps each of the four app alert levels onto the widget
 * level of the same name.
 */
package app.delivery.cards

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.alerts.AlertMessage
import app.deliveries.DeliveriesView
import app.alerts.DeliveryCellViewModel
import adapter.BindingListItem
import adapter.BindingViewHolder
import com.miroro.inhome.R
import com.miroro.inhome.delivery.upcoming_deliveries.AlertType
import living.design.widget.Alert
import views.AlertHolder

class UpdateCreditCardDelegate(
    val actions: DeliveriesView?
):BindingListItem<DeliveryCellViewModel.AlertCardViewModel, ViewBinding>(
    DeliveryCellViewModel.AlertCardViewModel::class,
    R.layout.app_update_credit_card
) {

    override fun bind(
        view: View,
        viewModel: DeliveryCellViewModel.AlertCardViewModel,
        viewHolder: BindingViewHolder
    ) = with(view) {
        (viewHolder.binding as AlertHolder).run {
            // The when is an expression, so it must cover every AlertMessage subclass.
            // GeneralAlert carries a ready string; every other branch treats message as a string
            // resource id.
            val (text, alertType) = when (val alert = viewModel.context) {
                is AlertMessage.UpdateCreditCardAlert -> alert.message.run { Pair(context.getString(this), alert.alertType.toAlertType()) }
                is AlertMessage.AgeVerificationAlert -> alert.message.run { Pair(context.getString(this), alert.alertType.toAlertType()) }
                is AlertMessage.DoorStepAgeVerificationAlert -> alert.message.run { Pair(context.getString(this), alert.alertType.toAlertType()) }
                is AlertMessage.GeneralAlert -> alert.message.run { Pair(this, alert.alertType.toAlertType()) }
                is AlertMessage.DoorStepAttendedDeliveryAlert -> alert.message.run { Pair(context.getString(this), alert.alertType.toAlertType()) }
                is AlertMessage.DoorstepDeliveryAlert -> alert.message.run { Pair(context.getString(this), alert.alertType.toAlertType()) }
                is AlertMessage.AuthorizeHomebaseAlert -> alert.message.run { Pair(context.getString(this), alert.alertType.toAlertType()) }
                is AlertMessage.LevelUpgradeRequiredAlert -> alert.message.run { Pair(context.getString(this), alert.alertType.toAlertType()) }
                is AlertMessage.LevelNeedsActivationAlert -> alert.message.run { Pair(context.getString(this), alert.alertType.toAlertType()) }
            }
            // Text and style are set on every bind, so a recycled card shows nothing of the
            // previous alert.
            alert.setText(text)
            alert.setAlertType(alertType)
            // A new ClickHandler is made on each bind, so it holds the current viewModel rather
            // than one from an earlier row.
            root.setOnClickListener(ClickHandler(viewModel, this@UpdateCreditCardDelegate, 0))
        }
    }

    override fun createBinding(parent: ViewGroup): ViewBinding =
        LayoutInflater.from(parent.context).inflate(R.layout.app_update_credit_card, parent, false).let {
            // The cast throws unless the layout root is a ConstraintLayout.
            AlertHolder(it as ConstraintLayout, it.findViewById(R.id.alert), it.findViewById(R.id.footer))
        }

    /**
     * This when is used as an expression, so it must stay exhaustive; a new AlertType constant
     * will not compile until it is mapped here.
     */
    fun AlertType.toAlertType() = when (this) {
        AlertType.ALERT_SUCCESS -> Alert.AlertType.ALERT_SUCCESS
        AlertType.ALERT_INFO -> Alert.AlertType.ALERT_INFO
        AlertType.ALERT_WARNING -> Alert.AlertType.ALERT_WARNING
        AlertType.ALERT_ERROR -> Alert.AlertType.ALERT_ERROR
    }

}
