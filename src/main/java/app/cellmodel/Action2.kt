package app.cellmodel

import com.miroro.inhome.data.models.Lock
import com.miroro.inhome.settings.SettingsCategory

/**
 * What tapping a settings cell does. The settings screens read it from CellViewModel.action;
 * the cells of the settings home use the cases from Cancel on (their names as the home gives
 * them: Cancel is "Update app", Back "Help center", Retry "Link a device", Close "Log out",
 * Skip the environment switch).
 */
sealed class Action2 {
    data class Navigation(val category: SettingsCategory) : Action2()
    data class ExternalUrl(val url: String) : Action2()
    data class InternalWebviewUrl(val url: String) : Action2()
    data class InAppUrl(val context: String, val url: String) : Action2()
    object Dismiss : Action2()
    data class KeypadLocation(val lock: Lock) : Action2()
    data class KeypadCode(val lock: Lock) : Action2()
    data class LockLocation(val lock: Lock) : Action2()
    data class Call(val number: String) : Action2()
    data class Text(val number: String) : Action2()
    data class Email(val recipient: String) : Action2()
    object Finish : Action2()
    data class DeviceInformation(
        val userId: String,
        val lockId: String,
        val deviceCategory: Lock.Category,
        val title: String
    ) : Action2()
    data class SubscribeToDeliveryPush(val enabled: Boolean) : Action2()
    object Home : Action2()
    data class ZendeskUrl(val url: String) : Action2()
    object Confirm : Action2()
    data class FennoNixManual(val url: String) : Action2()
    data class UnlinkDevice(val lock: Lock) : Action2()
    object OpenHomeAccess : Action2()
    object LaunchInstallation : Action2()
    object Cancel : Action2()
    object Back : Action2()
    object Retry : Action2()
    object Close : Action2()
    object Skip : Action2()
    object None : Action2()
    data class ShowPulseEvents(val enabled: Boolean) : Action2()
}
