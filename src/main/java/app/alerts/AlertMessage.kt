/*
 * A sealed set of alert descriptions, each pairing a message with an AlertType severity. Every
 * variant except one defaults both fields, so most alerts can be built with no arguments. Most
 * variants hold the message as an Android string resource id typed as Int, which must be resolved
 * against resources before display. GeneralAlert instead carries ready text as a String. As data
 * classes, two instances with equal fields compare equal.
 */
package app.alerts

import com.miroro.inhome.R
import com.miroro.inhome.delivery.upcoming_deliveries.AlertType

sealed class AlertMessage {
    data class UpdateCreditCardAlert(
        val message: Int = R.string.update_your_card,
        val alertType: AlertType = AlertType.ALERT_ERROR
    ) : AlertMessage()

    /**
     * The only variant without a default message: its text is a literal String rather than a
     * resource id, so every caller must supply it.
     */
    data class GeneralAlert(
        val message: String,
        val alertType: AlertType = AlertType.ALERT_ERROR
    ) : AlertMessage()

    data class AgeVerificationAlert(
        val message: Int = R.string.verify_age,
        val alertType: AlertType = AlertType.ALERT_WARNING
    ) : AlertMessage()

    data class DoorStepAgeVerificationAlert(
        val message: Int = R.string.doorstep_verify_age,
        val alertType: AlertType = AlertType.ALERT_ERROR
    ) : AlertMessage()

    data class DoorStepAttendedDeliveryAlert(
        val message: Int = R.string.doorstep_verify_age,
        val alertType: AlertType = AlertType.ALERT_WARNING
    ) : AlertMessage()

    data class DoorstepDeliveryAlert(
        val message: Int = R.string.doorstep_delivery,
        val alertType: AlertType = AlertType.ALERT_INFO
    ) : AlertMessage()

    data class AuthorizeHomebaseAlert(
        val message: Int = R.string.action_needed_homebase,
        val alertType: AlertType = AlertType.ALERT_ERROR
    ) : AlertMessage()

    data class LevelUpgradeRequiredAlert(
        val message: Int = R.string.level_upgrade_required,
        val alertType: AlertType = AlertType.ALERT_ERROR
    ) : AlertMessage()

    data class LevelNeedsActivationAlert(
        val message: Int = R.string.level_needs_activation,
        val alertType: AlertType = AlertType.ALERT_ERROR
    ) : AlertMessage()
}
