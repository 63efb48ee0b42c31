package app.delivery.cards

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.actions.DeliveryActions
import app.deliveries.CreditCardAlert
import app.alerts.DeliveryCellViewModel
import adapter.BindingListItem
import adapter.BindingViewHolder
import com.miroro.inhome.R
import com.miroro.inhome.delivery.databinding.AppUpdateCreditCardBinding
import com.miroro.inhome.delivery.upcoming_deliveries.AlertType
import living.design.widget.Alert

class UpdateCreditCardDelegate(
    val actions: DeliveryActions
):BindingListItem<DeliveryCellViewModel.AlertCardViewModel>(
    DeliveryCellViewModel.AlertCardViewModel::class,
    R.layout.app_update_credit_card
) {

    /**
     * Runs on every bind, so a recycled view gets its text, style and click target from the
     * current viewModel.
     */
    override fun View.bind(
        viewModel: DeliveryCellViewModel.AlertCardViewModel,
        viewHolder: BindingViewHolder<*, DeliveryCellViewModel.AlertCardViewModel>
    ) {
        (viewHolder.binding as AppUpdateCreditCardBinding).run {
            // The when is an expression, so it must cover every CreditCardAlert subclass.
            // TextMessage carries a ready string; every other branch treats message as a string
            // resource id.
            val (text, alertType) = when (val alert = viewModel.alert) {
                is CreditCardAlert.CardExpired -> alert.message.run { Pair(context.getString(this), alert.type.toAlertType()) }
                is CreditCardAlert.CardExpiring -> alert.message.run { Pair(context.getString(this), alert.type.toAlertType()) }
                is CreditCardAlert.PaymentDeclined -> alert.message.run { Pair(context.getString(this), alert.type.toAlertType()) }
                is CreditCardAlert.TextMessage -> alert.message.run { Pair(this, alert.type.toAlertType()) }
                is CreditCardAlert.PaymentFailed -> alert.message.run { Pair(context.getString(this), alert.type.toAlertType()) }
                is CreditCardAlert.AddressInvalid -> alert.message.run { Pair(context.getString(this), alert.type.toAlertType()) }
                is CreditCardAlert.CardMissing -> alert.message.run { Pair(context.getString(this), alert.type.toAlertType()) }
                is CreditCardAlert.CardUpdated -> alert.message.run { Pair(context.getString(this), alert.type.toAlertType()) }
                is CreditCardAlert.CardUnsupported -> alert.message.run { Pair(context.getString(this), alert.type.toAlertType()) }
            }
            alert.setText(text)
            alert.setAlertType(alertType)
            // Replaces the previous listener so the click reports this bind's viewModel, not a
            // recycled one.
            root.setOnClickListener {
                actions.onClickedCard(viewModel)
            }
        }
    }

    override fun createBinding(parent: ViewGroup): ViewBinding =
        AppUpdateCreditCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    /**
     * Exhaustive when: a new AlertType value needs a matching widget type here or this stops
     * compiling.
     */
    fun AlertType.toAlertType() = when (this) {
        AlertType.SUCCESS -> Alert.AlertType.ALERT_SUCCESS
        AlertType.INFO -> Alert.AlertType.ALERT_INFO
        AlertType.WARNING -> Alert.AlertType.ALERT_WARNING
        AlertType.ERROR -> Alert.AlertType.ALERT_ERROR
    }

}
