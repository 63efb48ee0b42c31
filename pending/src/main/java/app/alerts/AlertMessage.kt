package app.alerts

import com.miroro.inhome.R
import com.miroro.inhome.delivery.upcoming_deliveries.AlertType

/**
 * Cases default to a string resource ID plus severity, but General holds raw text, so consumers
 * must handle both Int and String messages.
 */
sealed class AlertMessage {
    data class UpdateCreditCard(
        val message: Int = R.string.update_your_card,
        val alertType: AlertType = AlertType.ALERT_ERROR
    ) : AlertMessage()

    /**
     * No default text; the caller must supply it.
     */
    data class General(
        val message: String,
        val alertType: AlertType = AlertType.ALERT_ERROR
    ) : AlertMessage()

    data class AgeVerification(
        val message: Int = R.string.verify_age,
        val alertType: AlertType = AlertType.ALERT_WARNING
    ) : AlertMessage()

    data class DoorStepAgeVerification(
        val message: Int = R.string.doorstep_verify_age,
        val alertType: AlertType = AlertType.ALERT_ERROR
    ) : AlertMessage()

    /**
     * Same text as DoorStepAgeVerification but at warning rather than error severity.
     */
    data class DoorStepAttendedDelivery(
        val message: Int = R.string.doorstep_verify_age,
        val alertType: AlertType = AlertType.ALERT_WARNING
    ) : AlertMessage()

    data class DoorstepDelivery(
        val message: Int = R.string.doorstep_delivery,
        val alertType: AlertType = AlertType.ALERT_INFO
    ) : AlertMessage()

    data class AuthorizeHomebase(
        val message: Int = R.string.action_needed_homebase,
        val alertType: AlertType = AlertType.ALERT_ERROR
    ) : AlertMessage()

    data class LevelUpgradeRequired(
        val message: Int = R.string.level_upgrade_required,
        val alertType: AlertType = AlertType.ALERT_ERROR
    ) : AlertMessage()

    data class LevelNeedsActivation(
        val message: Int = R.string.level_needs_activation,
        val alertType: AlertType = AlertType.ALERT_ERROR
    ) : AlertMessage()
}
