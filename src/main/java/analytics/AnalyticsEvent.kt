/*
 * Defines every analytics event the app can report as a sealed hierarchy with three families:
 * screen views, modal views, and user or system actions, plus click events that are sent as modal
 * events. Each concrete event sets its namespace and name in its superclass constructor call, and
 * action events also set an action verb. Each one turns the caller's arguments into a
 * string-to-string property map, so a built event is a bundle of strings with nothing left to
 * compute. The families name their fields differently (namespace3 on screens, namespace on modals,
 * namespace2 and properties2 on actions), so a sender has to match on the family and read that
 * family's own fields, and the sealed classes let such a when be exhaustive. Argument-free events
 * are mostly singleton objects while the rest are built per report, and none holds shared mutable
 * state or needs calls in a set order.
 */
package analytics

import com.miroro.inhome.analytics.NamespaceContext
import java.util.Locale

/**
 * Has no members of its own and only groups the three families, so a parameter typed
 * AnalyticsEvent accepts any of them.
 */
sealed class AnalyticsEvent {
    /**
     * A viewed screen, where namespace3 is null for subclasses that pass only name and properties,
     * and properties default to an empty map. The back event just below lowercases the screen with
     * Locale.ROOT, so the result does not change with the device language, then passes the joined
     * name through removeSpaces. A screen of "Settings" gives "settings_Back" before that call,
     * and the default empty screen gives "_Back".
     */
    sealed class ScreenEvent(
        val namespace3: NamespaceContext? = null,
        val name: String,
        val properties: Map<String, String> = emptyMap()
    ):
        AnalyticsEvent() {
        // Standard Screen Events
        class BackNavigationScreenEvent(namespace: NamespaceContext, currentScreen: String = ""): ScreenEvent(
            namespace,
            "${currentScreen.lowercase(Locale.ROOT)}_Back".removeSpaces()
        )

        /**
         * Unlike the back event, the screen is used unchanged, with no lowercasing and no
         * removeSpaces step, so "Sign In" becomes "Sign In_Next".
         */
        class NextScreenEvent(namespace: NamespaceContext, screen: String): ScreenEvent(
            namespace,
            "${screen}_Next"
        )

        /**
         * Builds the same pattern with String.format, so "Profile" gives "Profile_Save"; as with
         * the next event, no lowercasing is done, and here no removeSpaces step is applied either.
         */
        class SaveScreenEvent(namespace: NamespaceContext, screen: String): ScreenEvent(
            namespace,
            "%s_Save".format(screen)
        )

        /**
         * Formats the name and then passes it through removeSpaces like the back event, but keeps
         * the caller's letter case; with the default screen the formatted name is "_Close".
         */
        class CloseScreenEvent(namespace: NamespaceContext, currentScreen: String = ""): ScreenEvent(
            namespace,
            "%s_Close".format(currentScreen).removeSpaces()
        )

        /**
         * The caller chooses the namespace. SettingsLogoutScreenEvent further down sends the same
         * "Logout" name with the settings namespace fixed.
         */
        class LogoutScreenEvent(namespace: NamespaceContext): ScreenEvent(
            namespace,
            "Logout"
        )

        // Screen Events
        class DeliveryWarningScreenEvent(type: String, namespace: NamespaceContext): ScreenEvent(
            namespace,
            "Delivery Warning",
            mapOf("type" to type)
        )

        /**
         * Passes only name and properties, so the namespace is null; the caller's type is sent
         * under "type".
         */
        class PushNotificationScreenEvent(type: String): ScreenEvent(
            name = "Push Notification",
            properties = mapOf("type" to type)
        )

        /**
         * The delivery number is sent as its decimal string under "delivery", so 42 becomes "42";
         * no namespace is set.
         */
        class ActiveDeliveriesDetailScreenEvent(delivery: Int): ScreenEvent(
            name = "Active Deliveries Detail",
            properties = mapOf("delivery" to delivery.toString())
        )

        /**
         * Same name shape as the active-deliveries event, but the caller supplies the namespace
         * through the named namespace3 argument.
         */
        class CompletedDeliveriesDetailScreenEvent(namespace: NamespaceContext, delivery: Int): ScreenEvent(
            namespace3 = namespace,
            name = "Completed Deliveries Detail",
            properties = mapOf("delivery" to delivery.toString())
        )

        /**
         * Only the name is fixed; the namespace comes from the caller.
         */
        class AssociateIconScreenEvent(namespace: NamespaceContext): ScreenEvent(
            namespace,
            "Associate Icon"
        )

        /**
         * Instructions and VerifyDelivery both fix the current-deliveries namespace and send the
         * delivery number under "delivery".
         */
        class InstructionsScreenEvent(delivery: Int): ScreenEvent(
            NamespaceContext.CURRENT_DELIVERIES,
            "Instructions",
            mapOf("delivery" to delivery.toString())
        )

        class VerifyDeliveryScreenEvent(delivery: Int): ScreenEvent(
            NamespaceContext.CURRENT_DELIVERIES,
            "Verify Delivery",
            mapOf("delivery" to delivery.toString())
        )

        /**
         * The id is a String sent as given under "deliveryId", a different key from the "delivery"
         * used by the instructions and verify events, so readers of delivery identifiers must
         * check each key.
         */
        class CancelOrderScreenEvent(id: String): ScreenEvent(
            NamespaceContext.DELIVERY_DETAILS,
            "Cancel Order",
            mapOf("deliveryId" to id)
        )

        /**
         * The tab is sent verbatim under "tab", with no namespace.
         */
        class DeliveriesTabBarScreenEvent(tab: String): ScreenEvent(
            name = "Deliveries Tab Bar",
            properties = mapOf("tab" to tab)
        )

        /**
         * Like CallUs and Email below, only the name is fixed and the caller chooses the
         * namespace.
         */
        class MainTabBarScreenEvent(namespace: NamespaceContext): ScreenEvent(
            namespace,
            "Main Tab Bar"
        )

        /**
         * Argument-free screens from here on are objects, so every report of one reuses a single
         * instance. The settings screens fix the settings namespace and the sign-in ones fix the
         * sign-in namespace.
         */
        object SettingsTabBarScreenEvent: ScreenEvent(
            NamespaceContext.SETTINGS,
            "Settings Tab Bar"
        )

        object InstallPromoScreenEvent: ScreenEvent(
            NamespaceContext.CURRENT_DELIVERIES,
            "Install Promo"
        )

        class CallUsScreenEvent(namespace: NamespaceContext): ScreenEvent(
            namespace,
            "Call Us"
        )

        class EmailScreenEvent(namespace: NamespaceContext): ScreenEvent(
            namespace,
            "Email"
        )


        object LearnAboutScreenEvent: ScreenEvent(
            NamespaceContext.SIGN_IN,
            "Learn About"
        )

        object LoginScreenEvent: ScreenEvent(
            NamespaceContext.SIGN_IN,
            ""
        )

        object StartFreeTrialScreenEvent: ScreenEvent(
            NamespaceContext.SIGN_IN,
            "Start Free Trial"
        )

        object CancelledScreenEvent: ScreenEvent(
            NamespaceContext.SIGN_IN,
            "Cancelled"
        )

        /**
         * Fixes the lock namespace rather than settings, unlike KeypadCodeScreenEvent and
         * GarageKeypadScreenEvent further down.
         */
        object UpdateKeypadScreenEvent: ScreenEvent(
            NamespaceContext.LOCK,
            "Update Keypad"
        )
        /**
         * The HomebaseSignIn action object further down uses the same onboarding namespace but
         * spells its name "Homebase Sign In".
         */
        object HomebaseSignInScreenEvent: ScreenEvent(
            NamespaceContext.ONBOARDING,
            "Homebase SignIn"
        )
        /**
         * Reported as a screen in the current-deliveries namespace, while PaymentAlertModalEvent
         * reports the modal with no namespace.
         */
        object PaymentAlertViewScreenEvent: ScreenEvent(
            NamespaceContext.CURRENT_DELIVERIES,
            "Payment Alert View"
        )
        /**
         * Shares the name "Logout" with LogoutScreenEvent, so only this fixed settings namespace
         * tells the two apart in the sent data.
         */
        object SettingsLogoutScreenEvent: ScreenEvent(
            NamespaceContext.SETTINGS,
            "Logout"
        )
        object DeliveryDetailsSettingsScreenEvent: ScreenEvent(
            NamespaceContext.SETTINGS,
            "Delivery Details"
        )

        object DeviceDetailsScreenEvent: ScreenEvent(
            NamespaceContext.SETTINGS,
            "Device Details"
        )

        object DeviceLocationScreenEvent: ScreenEvent(
            NamespaceContext.SETTINGS,
            "Device Location"
        )

        object PushSettingsScreenEvent: ScreenEvent(
            NamespaceContext.SETTINGS,
            "Push"
        )

        object UnlinkDeviceScreenEvent: ScreenEvent(
            NamespaceContext.SETTINGS,
            "Unlink Device"
        )

        object HelpCenterScreenEvent: ScreenEvent(
            NamespaceContext.SETTINGS,
            "Help Center"
        )

        object VerifyAgesScreenEvent: ScreenEvent(
            NamespaceContext.SETTINGS,
            "Verify Ages"
        )

        object DoorScreenEvent: ScreenEvent(
            NamespaceContext.SETTINGS,
            "Door"
        )

        object KeypadCodeScreenEvent: ScreenEvent(
            NamespaceContext.SETTINGS,
            "Keypad Code"
        )

        object DeviceLinkingScreenEvent: ScreenEvent(
            NamespaceContext.SETTINGS,
            "Device Linking"
        )

        object GarageKeypadScreenEvent: ScreenEvent(
            NamespaceContext.SETTINGS,
            "Garage Keypad"
        )

        object ProfileScreenEvent: ScreenEvent(
            NamespaceContext.SETTINGS,
            "Profile"
        )

        /**
         * This run of objects passes only a name, so each has a null namespace and an empty
         * property map.
         */
        object StartDeliveryScreenEvent: ScreenEvent(
            name = "Start a Delivery"
        )

        object StartReturnScreenEvent: ScreenEvent(
            name = "Start a Return"
        )

        object GroceriesFulfillmentScreenEvent: ScreenEvent(
            name = "Groceries Fulfillment"
        )

        object ReturnFulfillmentScreenEvent: ScreenEvent(
            name = "Return Fulfillment"
        )

        object UnknownFulfillmentScreenEvent: ScreenEvent(
            name = "Unknown Fulfillment"
        )

        object PharmacyFulfillmentScreenEvent: ScreenEvent(
            name = "Pharmacy Fulfillment"
        )

        object StartPharmacyDeliveryScreenEvent: ScreenEvent(
            name = "Start a Pharmacy Delivery"
        )

        object WalmartPlusBenefitsScreenEvent: ScreenEvent(
            name = "Walmart Plus Benefits"
        )

        /**
         * Sends the delivery number under "delivery" in the video namespace.
         */
        class GoLiveScreenEvent(delivery: Int): ScreenEvent(
            NamespaceContext.VIDEO,
            "Go Live",
            mapOf("delivery" to delivery.toString())
        )

        /**
         * The parameter is called delivery, but its value goes under "deliveryId" as the Int
         * turned into a string.
         */
        class PlayButtonScreenEvent(delivery: Int): ScreenEvent(
            NamespaceContext.DELIVERY_DETAILS,
            "Play button",
            mapOf("deliveryId" to delivery.toString())
        )

        /**
         * The name is chosen from live: true gives "Learn More Live" and false gives "Learn More".
         * Both carry the delivery under "deliveryID" and the caller's buffering type under
         * "bufferingType".
         */
        class LearnMoreLiveScreenEvent(deliveryId: Int, live: Boolean, bufferingType: String): ScreenEvent(
            NamespaceContext.VIDEO,
            if (live) "Learn More Live" else "Learn More",
            mapOf("deliveryID" to deliveryId.toString(), "bufferingType" to bufferingType)
        )

        /**
         * Uses the same two keys as the learn-more event, so both record delivery and buffering
         * type under the same keys.
         */
        class OkScreenEvent(deliveryId: Int, bufferingType: String): ScreenEvent(
            NamespaceContext.VIDEO,
            "Ok",
            mapOf("deliveryID" to deliveryId.toString(), "bufferingType" to bufferingType)
        )

        /**
         * Produces the same namespace and name as NamespaceDeepLinkFollowedScreenEvent below. Only
         * the Kotlin type differs, so a when on the type can tell them apart but the sent data
         * cannot.
         */
        class DeepLinkFollowedScreenEvent(namespace: NamespaceContext): ScreenEvent(
            namespace,
            "Deep Link Followed"
        )

        /**
         * A parameterless class rather than an object, so each report builds a new instance. It is
         * not a data class, so two instances are never equal to each other.
         */
        class ScheduleInstallationScreenEvent: ScreenEvent(
            NamespaceContext.SCHEDULE,
            "Schedule Installation"
        )

        /**
         * The caller's choice is sent verbatim under "choice".
         */
        class InstallScreenEvent(choice: String): ScreenEvent(
            NamespaceContext.ENTRY_DEVICE_SELECTION,
            "Install",
            mapOf("choice" to choice)
        )

        /**
         * Its name and namespace match EntryDeviceSelectionModalEvent; only the family, screen or
         * modal, keeps the two apart.
         */
        class OnboardingScreenEvent: ScreenEvent(
            NamespaceContext.ENTRY_DEVICE_SELECTION,
            "Entry Device Selection"
        )

        class GenieSelectedScreenEvent: ScreenEvent(
            NamespaceContext.PARTNER_AUTHENTICATION,
            "Genie Selected"
        )

        /**
         * WhatsNext, Started and More share the installation-appointment namespace and differ only
         * by name.
         */
        class WhatsNextScreenEvent: ScreenEvent(
            NamespaceContext.INSTALLATION_APPOINTMENT,
            "What's Next"
        )

        class StartedScreenEvent: ScreenEvent(
            NamespaceContext.INSTALLATION_APPOINTMENT,
            "Started"
        )

        class MoreScreenEvent: ScreenEvent(
            NamespaceContext.INSTALLATION_APPOINTMENT,
            "More"
        )

        /**
         * The namespace is set on the event and also copied, as its value, into the "source"
         * property.
         */
        class AboutInHomeDeliveryScreenEvent(namespace: NamespaceContext): ScreenEvent(
            namespace,
            "About InHome Delivery",
            mapOf("source" to namespace.value)
        )

        /**
         * Sent in the lock-upgrade namespace, which the upgrade action events below also read for
         * their name.
         */
        class LevelLearnMoreScreenEvent: ScreenEvent(
            NamespaceContext.LEVEL_LOCK_UPGRADE,
            "Level Learn More"
        )

        /**
         * Shares the schedule namespace with ScheduleInstallationScreenEvent and differs only by
         * name.
         */
        class InstallCtaScreenEvent: ScreenEvent(
            NamespaceContext.SCHEDULE,
            "Install CTA"
        )

        class NamespaceDeepLinkFollowedScreenEvent(namespace: NamespaceContext): ScreenEvent(
            namespace,
            "Deep Link Followed"
        )

        /**
         * An object, so every report reuses the same instance with a fixed namespace and name.
         */
        object OpenMyqAppScreenEvent: ScreenEvent(
            NamespaceContext.MYQ_LOCK,
            "Open MyQ App"
        )
    }

    /**
     * A modal view with the same three fields as ScreenEvent, except that the namespace field is
     * called namespace. The defaults are the same: a null namespace and an empty map.
     */
    sealed class ModalEvent(
        val namespace: NamespaceContext? = null,
        val name: String,
        val properties: Map<String, String> = emptyMap(),
    ):
        AnalyticsEvent() {
        /**
         * Name-only modals like this one have a null namespace and no properties. Each is a
         * parameterless class, so a new instance is made per report.
         */
        class SignInModalEvent: ModalEvent(
            name = "Sign In"
        )

        /**
         * Records the media type under "media_type" and the choice under "choice", in the caller's
         * namespace.
         */
        class BottomModalEvent(mediaType: String, namespace: NamespaceContext, choice: String): ModalEvent(
            namespace,
            "Bottom Modal",
            mapOf("media_type" to mediaType, "choice" to choice)
        )

        /**
         * The caller chooses the namespace and the name is fixed.
         */
        class AssociateCardModalEvent(namespace: NamespaceContext): ModalEvent(
            namespace,
            "Associate Card"
        )

        class DeliveryDetailModalEvent: ModalEvent(
            name = "Delivery Detail"
        )

        class OnboardingCompleteModalEvent: ModalEvent(
            name = "Onboarding Complete"
        )

        class OnboardingWelcomeModalEvent: ModalEvent(
            name = "Onboarding Welcome"
        )

        class PastDeliveriesModalEvent: ModalEvent(
            name = "Past Deliveries"
        )

        class SettingsAppearedModalEvent: ModalEvent(
            name = "Settings Appeared"
        )

        class DeviceLocationModalEvent: ModalEvent(
            name = "Device Location"
        )

        class CurrentDeliveriesModalEvent: ModalEvent(
            name = "Current Deliveries"
        )

        class LockTroubleshootingModalEvent: ModalEvent(
            name = "Lock Troubleshooting"
        )

        class LocksModalEvent: ModalEvent(
            name = "Locks"
        )

        class VideoPlayerModalEvent: ModalEvent(
            name = "Video Player"
        )

        /**
         * The sent name is "Install Selection View", which does not match the class name word for
         * word.
         */
        class InstallSelectionModalEvent: ModalEvent(
            name = "Install Selection View"
        )

        // Modal Events
        class DoorSelectionModalEvent : ModalEvent(
            name = "Door Selection"
        )

        /**
         * The namespace is set on the event, and its value is also sent as "source" next to the
         * reason.
         */
        class AppUpdateDialogModalEvent(namespace: NamespaceContext, reason: String): ModalEvent(
            namespace,
            "App Update Dialog",
            mapOf("source" to namespace.value, "reason" to reason)
        )

        /**
         * Written on one line with an explicit public modifier, which in Kotlin is already the
         * default visibility.
         */
        public class PaymentAlertModalEvent: ModalEvent(name = "Payment Alert")

        /**
         * The message text is sent verbatim under "message".
         */
        class MessageModalEvent(namespace: NamespaceContext, message: String): ModalEvent(
            namespace,
            "Message",
            mapOf("message" to message)
        )

        /**
         * Unlike the name-only modals above, it fixes a namespace, the entry-device-selection one.
         */
        class EntryDeviceSelectionModalEvent: ModalEvent(
            NamespaceContext.ENTRY_DEVICE_SELECTION,
            "Entry Device Selection"
        )
    }

    /** A button tapped on a modal screen, sent as that screen's modal event with the button. */
    sealed class ClickEvent(name: String, button: String) : ModalEvent(name = name, properties = mapOf("button" to button)) {
        /**
         * The screen argument becomes the modal name and button is sent under "button". No
         * namespace is set, because ClickEvent passes none to ModalEvent.
         */
        class ButtonClickEvent(screen: String, button: String) : ClickEvent(screen, button)

        /**
         * A different type from ModalEvent.OnboardingWelcomeModalEvent despite the shared simple
         * name and event name, so code that can see both must qualify which one it means. This one
         * adds the tapped button.
         */
        class OnboardingWelcomeModalEvent(button: String) : ClickEvent("Onboarding Welcome", button) {
            /**
             * Fixed button values for this event; the constructor still accepts any string.
             */
            object buttons {
                const val start = "start"
                const val helpUs = "help_us"
            }
        }
    }

    /**
     * A user or system action, where name says what was acted on and action gives the step as a
     * string such as "ON_START", "ON_SUCCEED" or "ON_FAIL". Its fields are namespace2 and
     * properties2, and many subclasses leave namespace2 null and take the name from a
     * NamespaceContext value instead.
     */
    sealed class ActionEvent(
        val namespace2: NamespaceContext? = null,
        val name: String,
        val action: String,
        val properties2: Map<String, String> = emptyMap(),
    ):
            AnalyticsEvent() {
        /**
         * The three delivery-method events share one name, taken from the namespace's value, and
         * differ by action. The success event records the method and the failure event records the
         * reason.
         */
        class DeliveryMethodStartActionEvent: ActionEvent(
            name = NamespaceContext.UPDATE_DELIVERY_METHOD.value,
            action = "ON_START"
        )

        class DeliveryMethodSucceedActionEvent(method: String): ActionEvent(
            name = NamespaceContext.UPDATE_DELIVERY_METHOD.value,
            action = "ON_SUCCEED",
            properties2 = mapOf("method" to method)
        )

        class DeliveryMethodFailActionEvent(reason: String): ActionEvent(
            name = NamespaceContext.UPDATE_DELIVERY_METHOD.value,
            action = "ON_FAIL",
            properties2 = mapOf("reason" to reason)
        )

        /**
         * Sign-in start, fail and succeed use the sign-in namespace's value as their name and
         * leave namespace2 null.
         */
        class SignInStartActionEvent: ActionEvent(
            name = NamespaceContext.SIGN_IN.value,
            action = "ON_START"
        )

        /**
         * A null error is recorded as an empty string, so this event always sends the "error" key.
         */
        class SignInFailActionEvent(error: String?): ActionEvent(
            name = NamespaceContext.SIGN_IN.value,
            action = "ON_FAIL",
            properties2 = mapOf("error" to (error ?: ""))
        )

        /**
         * rememberMe is written as "true" or "false" under the all-lowercase key "rememberme".
         */
        class SignInSucceedActionEvent(rememberMe: Boolean): ActionEvent(
            name = NamespaceContext.SIGN_IN.value,
            action = "ON_SUCCEED",
            properties2 = mapOf("rememberme" to if (rememberMe) "true" else "false")
        )

        /**
         * The caller's action string goes into the property map under "action". It does not
         * replace the event's own action field, which stays "ON_SCROLL".
         */
        class SlideshowScrollActionEvent(pageIndex: String, title: String, action: String): ActionEvent(
            NamespaceContext.SIGN_IN,
            "Slideshow Scroll",
            "ON_SCROLL",
            mapOf("pageIndex" to pageIndex, "title" to title, "action" to action)
        )

        /**
         * The granted and denied events share the name "Access" in the camera namespace, differ
         * only by action, and record the media type under "media_type".
         */
        class CameraAccessGrantedActionEvent(mediaType: String): ActionEvent(
            NamespaceContext.Camera,
            "Access",
            "ON_GRANTED",
            mapOf("media_type" to mediaType)
        )

        class CameraAccessDeniedActionEvent(mediaType: String): ActionEvent(
            NamespaceContext.Camera,
            "Access",
            "ON_DENIED",
            mapOf("media_type" to mediaType)
        )

        /**
         * The rationale and never-ask-again events record the permission type under
         * "permission_type" and differ by name and action.
         */
        class CameraRationalePresentedActionEvent(permissionType: String): ActionEvent(
            NamespaceContext.Camera,
            "Present Permission Rationale",
            "ON_PRESENTED",
            mapOf("permission_type" to permissionType)
        )

        class CameraPermissionNeverAskAgainActionEvent(permissionType: String): ActionEvent(
            NamespaceContext.Camera,
            "Permission Never Ask Again",
            "ON_SELECTED",
            mapOf("permission_type" to permissionType)
        )

        /**
         * The start and succeed events for cancelling an appointment carry no properties; the
         * failure event sends the caller's error as given.
         */
        class CancelInstallationAppointmentStartActionEvent: ActionEvent(
            name = NamespaceContext.CANCEL_INSTALLATION_APPOINTMENT.value,
            action = "ON_START"
        )

        class CancelInstallationAppointmentSucceedActionEvent: ActionEvent(
            name = NamespaceContext.CANCEL_INSTALLATION_APPOINTMENT.value,
            action = "ON_SUCCEED"
        )

        class CancelInstallationAppointmentFailActionEvent(error: String): ActionEvent(
            name = NamespaceContext.CANCEL_INSTALLATION_APPOINTMENT.value,
            action = "ON_FAIL",
            properties2 = mapOf("error" to error)
        )

        /**
         * The retrieval success event records the id as given. The failure and error-permissible
         * events below turn a null reason into an empty string.
         */
        class RetrieveSucceedActionEvent(id: String): ActionEvent(
            NamespaceContext.SIGN_IN,
            "Retrieve",
            "ON_SUCCEED",
            mapOf("id" to id),
        )

        class RetrieveFailActionEvent(reason: String?): ActionEvent(
            NamespaceContext.SIGN_IN,
            "Retrieve",
            "ON_FAIL",
            mapOf("reason" to (reason ?: "")),
        )

        class ErrorPermissibleActionEvent(reason: String?): ActionEvent(
            NamespaceContext.SIGN_IN,
            "Error Permissible",
            "ON_PERMISSIBLE",
            mapOf("reason" to (reason ?: "" )),
        )

        /**
         * namespace2 is null here, and the caller's namespace appears only as its value under the
         * "namespace" property. The reactivation events below also fix the membership namespace.
         */
        class MembershipReactivationCloseActionEvent(namespace: NamespaceContext, url: String?) : ActionEvent(
            namespace2 = null,
            name = "Membership Reactivation",
            action = "ON_CLOSE",
            properties2 = mapOf("namespace" to namespace.value, "url" to (url ?: ""))
        )

        /**
         * The reactivation start, fail and succeed events share name, namespace and the same two
         * properties, and a null url becomes an empty string.
         */
        class ReactivationStartActionEvent(namespace: NamespaceContext, url: String?): ActionEvent(
            NamespaceContext.MEMBERSHIP,
            "Reactivation",
            "ON_START",
            mapOf("namespace" to namespace.value, "url" to (url ?: ""))
        )

        class ReactivationFailActionEvent(namespace: NamespaceContext, url: String?): ActionEvent(
            NamespaceContext.MEMBERSHIP,
            "Reactivation",
            "ON_FAIL",
            mapOf("namespace" to namespace.value, "url" to (url ?: ""))
        )

        /**
         * The name joins namespace.toString() and actionName with a space, so it depends on
         * toString rather than on the value property the other events read. Each of the four
         * nullable properties falls back to an empty string, so all four keys are always sent.
         */
        class MembershipActionSucceedActionEvent(
            actionName: String,
            source: String?,
            url: String?,
            paymentMethod: String?,
            cancellation: String?,
            namespace: NamespaceContext
        ): ActionEvent(
            NamespaceContext.MEMBERSHIP,
            "${namespace.toString()} $actionName",
            "ON_SUCCEED",
            mapOf(
                "source" to (source ?: ""),
                "url" to (url ?: ""),
                "payment_method" to (paymentMethod ?: ""),
                "cancellation" to (cancellation ?: "")
            )
        )

        class ReactivationSucceedActionEvent(namespace: NamespaceContext, url: String?): ActionEvent(
            NamespaceContext.MEMBERSHIP,
            "Reactivation",
            "ON_SUCCEED",
            mapOf("namespace" to namespace.value, "url" to (url ?: ""))
        )

        /**
         * Start and cancel are objects with no properties. The success event records docType under
         * "doc_type" and the failure event records the reason.
         */
        object IdScannerStartActionEvent: ActionEvent(
            name = NamespaceContext.ID_SCANNER.value,
            action = "ON_START"
        )

        object IdScannerCancelActionEvent: ActionEvent(
            name = NamespaceContext.ID_SCANNER.value,
            action = "ON_CANCEL"
        )

        class IdScannerSucceedActionEvent(docType: String): ActionEvent(
            name = NamespaceContext.ID_SCANNER.value,
            action = "ON_SUCCEED",
            properties2 = mapOf("doc_type" to docType)
        )

        class IdScannerFailActionEvent(reason: String): ActionEvent(
            name = NamespaceContext.ID_SCANNER.value,
            action = "ON_FAIL",
            properties2 = mapOf("reason" to reason)
        )

        /**
         * A null error becomes an empty string.
         */
        class ZoomFailActionEvent(error: String?): ActionEvent(
            name = NamespaceContext.ZOOM.value,
            action = "ON_FAIL",
            properties2 = mapOf("error" to (error ?: ""))
        )

        /**
         * The success event is a single shared object with no properties, and the failure event
         * records the caller's error.
         */
        object AlcoholVerificationSucceedActionEvent: ActionEvent(
            name = NamespaceContext.ALCOHOL_VERIFICATION.value,
            action = "ON_SUCCEED"
        )

        class AlcoholVerificationFailActionEvent(error: String): ActionEvent(
            name = NamespaceContext.ALCOHOL_VERIFICATION.value,
            action = "ON_FAIL",
            properties2 = mapOf("error" to error)
        )

        // Video Actions
        class VideoScrubActionEvent(
            isLive: Boolean,
            deliverId: String,
        ): ActionEvent(
            name = NamespaceContext.VIDEO.value,
            action = "ON_SCRUB",
            properties2 = mapOf(
                "isLiveStream" to isLive.toString(),
                "deliveryId" to deliverId,
            )
        )

        /**
         * Start and stop record the delivery under "deliveryID", while the scrub event above,
         * which takes a String id, uses "deliveryId". Booleans go in through toString as "true" or
         * "false".
         */
        class VideoStartActionEvent(
            deliveryId: Int,
            isLive: Boolean,
        ): ActionEvent(
            name = NamespaceContext.VIDEO.value,
            action = "ON_START",
            properties2 = mapOf(
                "isLiveStream" to isLive.toString(),
                "deliveryID" to deliveryId.toString(),
            )
        )

        /**
         * watchTime is added with Long.toString, so 1500 becomes "1500".
         */
        class VideoStopActionEvent(
            deliveryId: Int,
            isLive: Boolean,
            watchTime: Long,
        ): ActionEvent(
            name = NamespaceContext.VIDEO.value,
            action = "ON_STOP",
            properties2 = mapOf(
                "isLiveStream" to isLive.toString(),
                "deliveryID" to deliveryId.toString(),
                "watchTime" to watchTime.toString(),
            )
        )

        /**
         * The numeric code is sent as a string. The delivery key here is "deliverId", which
         * differs from the "deliveryID" used by start and stop.
         */
        class VideoPlaybackFailActionEvent(
            isLive: Boolean,
            deliverId: Int,
            uri: String,
            code: Int,
            comment: String,
        ): ActionEvent(
            NamespaceContext.VIDEO,
            "Playback",
            "ON_FAIL",
            mapOf(
                "isLiveStream" to isLive.toString(),
                "deliverId" to deliverId.toString(),
                "uri" to uri,
                "code" to code.toString(),
                "comment" to comment,
            )
        )

        /**
         * Has the same namespace, name and action as VideoPlaybackFailActionEvent but no "code"
         * property, so in the sent data the two differ only by whether that key is present.
         */
        class VideoPlaybackFailDetailedActionEvent(
            isLive: Boolean,
            deliverId: Int,
            uri: String,
            comment: String,
        ): ActionEvent(
            NamespaceContext.VIDEO,
            "Playback",
            "ON_FAIL",
            mapOf(
                "isLiveStream" to isLive.toString(),
                "deliverId" to deliverId.toString(),
                "uri" to uri,
                "comment" to comment,
            )
        )


        /**
         * Uses the action "VIDEO_DIAGNOSTICS" instead of an ON_ verb, and sends the chosen
         * length's label under "length".
         */
        class VideoBufferingActionEvent(
            deliveryId: Int,
            length: BufferingLength
        ): ActionEvent(
            NamespaceContext.VIDEO,
            "Buffering",
            "VIDEO_DIAGNOSTICS",
            mapOf(
                "deliveryID" to deliveryId.toString(),
                "length" to length.label,
            )
        )

        /**
         * A closed set of three lengths, and the recorded value is the label: "Short", "Medium" or
         * "Long".
         */
        sealed class BufferingLength(val label: String) {
            object ShortBufferingLength: BufferingLength("Short")
            object MediumBufferingLength: BufferingLength("Medium")
            object LongBufferingLength: BufferingLength("Long")
        }


        /**
         * Every scheduler event leaves the namespace null, and this start event passes that null
         * positionally.
         */
        class SchedulerStartActionEvent(source: String): ActionEvent(
            null,
            "Scheduler",
            "ON_START",
            mapOf("source" to source)
        )

        /**
         * The dates are taken as already-formatted strings, and a null start or end date is
         * recorded as an empty string.
         */
        class SchedulerSucceedActionEvent(startDate: String?, endDate: String?): ActionEvent(
            action = "ON_SUCCEED",
            name = "Scheduler",
            properties2 = mapOf(
                "startDate" to (startDate ?: ""),
                "endDate" to (endDate ?: "")
            )
        )

        /**
         * A null url becomes an empty string. SchedulerFailEmptyActionEvent sends the same name
         * and action with no properties at all.
         */
        class SchedulerFailActionEvent(url: String?): ActionEvent(
            action = "ON_FAIL",
            name = "Scheduler",
            properties2 = mapOf("url" to (url ?: ""))
        )

        class SchedulerFailEmptyActionEvent: ActionEvent(
            action = "ON_FAIL",
            name = "Scheduler"
        )

        /**
         * The success event has no properties. The failure event records the reason text of one of
         * the two HomebaseFailureReason objects.
         */
        class HomebaseAuthorizationSucceedActionEvent: ActionEvent(
            NamespaceContext.HOMEBASE,
            "Authorization",
            "ON_SUCCEED",
        )

        class HomebaseAuthorizationFailActionEvent(failure: HomebaseFailureReason): ActionEvent(
            NamespaceContext.HOMEBASE,
            "Authorization",
            "ON_FAIL",
            mapOf("reason" to failure.reason)
        )

        /**
         * Sealed, so the failure event can carry only one of these fixed reasons, and each reason
         * text is sent verbatim under "reason".
         */
        sealed class HomebaseFailureReason(val reason: String) {
            object AddressValidationFailedReason: HomebaseFailureReason("Address validation failed at our server")
            object ActivationFailedReason: HomebaseFailureReason("Failed to activate the homebase using code")
        }

        /**
         * The four OAuth events send the namespace's value as "source" plus the caller's type, and
         * leave namespace2 null. The success event's action is "ON_SUCCESS", not the "ON_SUCCEED"
         * used by most other events.
         */
        class GenieOAuthStartActionEvent(namespace: NamespaceContext, type: String): ActionEvent(
            name = "Genie OAuth",
            action = "ON_START",
            properties2 = mapOf("source" to namespace.value, "type" to type)
        )

        class GenieOAuthCancelActionEvent(namespace: NamespaceContext, type: String): ActionEvent(
            name = "Genie OAuth",
            action = "ON_CANCEL",
            properties2 = mapOf("source" to namespace.value, "type" to type)
        )

        class GenieOAuthSuccessActionEvent(source: NamespaceContext, type: String): ActionEvent(
            name = "Genie OAuth",
            action = "ON_SUCCESS",
            properties2 = mapOf("source" to source.value, "type" to type)
        )

        class GenieOAuthFailActionEvent(source: NamespaceContext, type: String): ActionEvent(
            name = "Genie OAuth",
            action = "ON_FAIL",
            properties2 = mapOf("source" to source.value, "type" to type)
        )

        /**
         * All four payment-update events share the name "Update Payment", send the namespace value
         * as "source", and map a null url to an empty string.
         */
        class UpdatePaymentFailActionEvent(namespace: NamespaceContext, url: String?): ActionEvent(
            name = "Update Payment",
            action = "ON_FAIL",
            properties2 = mapOf("source" to namespace.value, "url" to (url ?: ""))
        )

        class UpdatePaymentCloseActionEvent(namespace: NamespaceContext, url: String?): ActionEvent(
            name = "Update Payment",
            action = "ON_CLOSE",
            properties2 = mapOf("source" to namespace.value, "url" to (url ?: ""))
        )

        class UpdatePaymentSucceedActionEvent(namespace: NamespaceContext, url: String?): ActionEvent(
            name = "Update Payment",
            action = "ON_SUCCEED",
            properties2 = mapOf("source" to namespace.value, "url" to (url ?: ""))
        )

        class UpdatePaymentStartActionEvent(namespace: NamespaceContext, url: String?): ActionEvent(
            name = "Update Payment",
            action = "ON_START",
            properties2 = mapOf("source" to namespace.value, "url" to (url ?: ""))
        )

        /**
         * The upgrade events take their name from the upgrade namespace's value and carry the
         * caller's date string; the failure event adds the error.
         */
        class LevelLockUpgradeStartActionEvent(date: String): ActionEvent(
            name = NamespaceContext.LEVEL_LOCK_UPGRADE.value,
            action = "ON_START",
            properties2 = mapOf("date" to date)
        )

        class LevelLockUpgradeSucceedActionEvent(date: String): ActionEvent(
            name = NamespaceContext.LEVEL_LOCK_UPGRADE.value,
            action = "ON_SUCCEED",
            properties2 = mapOf("date" to date)
        )

        class LevelLockUpgradeFailActionEvent(date: String, error: String): ActionEvent(
            name = NamespaceContext.LEVEL_LOCK_UPGRADE.value,
            action = "ON_FAIL",
            properties2 = mapOf("date" to date, "error" to error)
        )

        /**
         * Uses the lock-status namespace's value as its name, with the action "ON_REMOVE" and no
         * properties.
         */
        class LevelLockRemoveActionEvent: ActionEvent(
            name = NamespaceContext.LEVEL_LOCK_STATUS.value,
            action = "ON_REMOVE"
        )

        /**
         * The namespace value is sent under "context" rather than the "source" key used by the
         * OAuth and payment events.
         */
        class LevelErrorActionEvent(description: String, namespace: NamespaceContext): ActionEvent(
            name = "Level Error",
            action = "ON_FAIL",
            properties2 = mapOf("description" to description, "context" to namespace.value)
        )

        //Level Pair Account Namespace
        class ValidateAndCompleteStartActionEvent:ActionEvent(
            namespace2 = NamespaceContext.PAIR_LEVEL_ACCOUNT,
            name = "Validate and Complete",
            action = "ON_START"
        )

        /**
         * Like the OAuth success event, this uses the action "ON_SUCCESS".
         */
        class ValidateAndCompleteSuccessActionEvent:ActionEvent(
            namespace2 = NamespaceContext.PAIR_LEVEL_ACCOUNT,
            name = "Validate and Complete",
            action = "ON_SUCCESS"
        )

        class ValidateAndCompleteFailActionEvent(error: String):ActionEvent(
            namespace2 = NamespaceContext.PAIR_LEVEL_ACCOUNT,
            name = "Validate and Complete",
            action = "ON_FAIL",
            properties2 = mapOf("error" to error)
        )

        /**
         * The deep-link and account-link events fix the pair-account namespace and carry no
         * properties.
         */
        class DeepLinkReceiveActionEvent: ActionEvent(
            namespace2 = NamespaceContext.PAIR_LEVEL_ACCOUNT,
            name = "Deep Link",
            action = "ON_RECEIVE"
        )

        class AccountLinkFailActionEvent : ActionEvent(
            namespace2 = NamespaceContext.PAIR_LEVEL_ACCOUNT,
            name = "Account Link",
            action = "ON_FAIL"
        )

        class AccountLinkSucceedActionEvent : ActionEvent(
            namespace2 = NamespaceContext.PAIR_LEVEL_ACCOUNT,
            name = "Account Link",
            action = "ON_SUCCEED"
        )

        /**
         * Start and fail take the lock type as type, while succeed takes it as lockType, and all
         * three record it under the same "type" key.
         */
        class LockCreationStartActionEvent(type: String): ActionEvent(
            namespace2 = NamespaceContext.ONBOARDING,
            name = "Lock Creation",
            action = "ON_START",
            properties2 = mapOf("type" to type)
        )

        class LockCreationSucceedActionEvent(lockType: String) : ActionEvent(
            namespace2 = NamespaceContext.ONBOARDING,
            name = "Lock Creation",
            action = "ON_SUCCEED",
            properties2 = mapOf("type" to lockType)
        )

        class LockCreationFailActionEvent(type: String, error: String): ActionEvent(
            namespace2 = NamespaceContext.ONBOARDING,
            name = "Lock Creation",
            action = "ON_FAIL",
            properties2 = mapOf("type" to type,"error" to error)
        )

        // Deep Link Events
        class NamedDeepLinkReceiveActionEvent(name: String, properties: Map<String, String>): ActionEvent(
            action = "ON_RECEIVE",
            properties2 = properties,
            name = "$name Deep Link"
        )

        /**
         * isSupported is written as "yes" or "no", not "true" or "false" as in other events, and a
         * null categoryId becomes an empty string.
         */
        class DeviceSelectActionEvent(name: String, categoryId: String?, isSupported: Boolean): ActionEvent(
            namespace2 = NamespaceContext.HOME_ACCESS,
            name = "Device",
            action = "ON_SELECT",
            properties2 = mapOf("name" to name, "categoryId" to (categoryId ?: ""), "isSupported" to (if (isSupported) "yes" else "no"))
        )

        /**
         * Uses the same "yes" or "no" encoding for isSupported as the device-select event, here in
         * the lock namespace.
         */
        class LockDeviceLocationSelectActionEvent(location: String, isSupported: Boolean): ActionEvent(
            namespace2 = NamespaceContext.LOCK,
            name = "Device Location",
            action = "ON_SELECT",
            properties2 = mapOf("location" to location, "isSupported" to (if (isSupported) "yes" else "no"))
        )

        /**
         * namespace2 is passed as null explicitly, which matches the default.
         */
        class NonMemberSignUpTapActionEvent: ActionEvent(
            action = "ON_TAP",
            name = "Non Member Sign Up",
            namespace2 = null
        )

        /**
         * An object with a fixed description, so every report sends identical properties.
         */
        object HomeAccessGrantedWithoutDeviceActionEvent: ActionEvent(
            name = NamespaceContext.ONBOARDING_COMPLETION.value,
            action = "ON_SUCCEED",
            properties2 = mapOf("description" to "home access granted without device")
        )

        /**
         * The caller's description is sent under "description", the same key the object above uses
         * for its fixed text.
         */
        class OnboardingCompletionFailActionEvent(description: String): ActionEvent(
            name = NamespaceContext.ONBOARDING_COMPLETION.value,
            action = "ON_FAIL",
            properties2 = mapOf("description" to description)
        )

        /**
         * enabled is written as "true" or "false" next to the caller's type.
         */
        class PushPreferenceChangeActionEvent(type: String, enabled: Boolean): ActionEvent(
            namespace2 = NamespaceContext.SETTINGS,
            name = "Push Preference",
            action = "ON_CHANGE",
            properties2 = mapOf("type" to type, "enabled" to if (enabled) "true" else "false")
        )

        /**
         * Carries no properties, only the fixed carousel namespace, name and action.
         */
        class PromoDismissActionEvent: ActionEvent(
            NamespaceContext.LEARN_MORE_CAROUSEL,
            "Promo",
            "ON_DISMISS"
        )

        /**
         * deviceCategory is an Int sent as its decimal string.
         */
        class DeviceAccessRevokedActionEvent(deviceCategory: Int): ActionEvent(
            NamespaceContext.SETTINGS,
            "Device Access Revoked",
            "ON_REVOKE",
            mapOf("deviceCategory" to deviceCategory.toString())
        )

        /**
         * The foreground and background events use the app namespace's value as their name and
         * have no properties.
         */
        object ForegroundedAppEvent: ActionEvent(
            action = "ON_FOREGROUNDED",
            name = NamespaceContext.APP.value
        )

        object BackgroundedAppEvent: ActionEvent(
            action = "ON_BACKGROUNDED",
            name = NamespaceContext.APP.value
        )

        /**
         * The caller's map is stored as the properties without a copy, so later changes to a
         * mutable map passed here show in the event.
         */
        class NetworkRequestActionEvent(properties: Map<String, String>): ActionEvent(
            action = "NETWORK_REQUEST",
            name = NamespaceContext.APP.value,
            properties2 = properties
        )

        /**
         * The chatbot start and close events are objects with no properties, named by the chatbot
         * namespace's value.
         */
        object ChatbotStartActionEvent: ActionEvent(
            action = "ON_START",
            name = NamespaceContext.CHATBOT.value
        )

        object ChatbotCloseActionEvent: ActionEvent(
            action = "ON_CLOSE",
            name = NamespaceContext.CHATBOT.value
        )

        /**
         * The reason is recorded as given, under the app name with the action "ON_LOGOUT".
         */
        class AppLogoutActionEvent(reason: String): ActionEvent(
            action = "ON_LOGOUT",
            name = NamespaceContext.APP.value,
            properties2 = mapOf("reason" to reason)
        )

        /**
         * The provisioning events record bleId under "peripheral".
         */
        class ProvisioningStartActionEvent(bleId: String): ActionEvent(
            name = NamespaceContext.PROVISIONING.value,
            action = "ON_START",
            properties2 = mapOf("peripheral" to bleId)
        )

        class ProvisioningSucceedActionEvent(bleId: String): ActionEvent(
            name = NamespaceContext.PROVISIONING.value,
            action = "ON_SUCCEED",
            properties2 = mapOf("peripheral" to bleId)
        )

        /**
         * Uses the throwable's localizedMessage, and a null throwable or a null message both give
         * an empty string.
         */
        class ProvisioningFailActionEvent(bleId: String, e: Throwable?): ActionEvent(
            name = NamespaceContext.PROVISIONING.value,
            action = "ON_FAIL",
            properties2 = mapOf("peripheral" to bleId, "error" to (e?.localizedMessage ?: ""))
        )

        /**
         * The name comes from the caller, the action is fixed to "BLE_OPERATION", and options
         * default to an empty map.
         */
        class BleOperationActionEvent(name: String, options: Map<String, String> = emptyMap()) : ActionEvent(
            name = name,
            action = "BLE_OPERATION",
            properties2 = options
        )

        /**
         * Name and properties both come from the caller, and the action is fixed to
         * "DEVICE_DIAGNOSTICS".
         */
        class DeviceDiagnosticsActionEvent(name: String, properties: Map<String, String>): ActionEvent(
            action = "DEVICE_DIAGNOSTICS",
            name = name,
            properties2 = properties
        )

        /**
         * Has the same action as AppLogoutActionEvent but a different name and no reason property.
         */
        object ClearUserCredentialsLogoutActionEvent: ActionEvent(
            action = "ON_LOGOUT",
            name = NamespaceContext.CLEAR_USER_CREDENTIALS.value
        )

        /**
         * The start event sends the address string under "address".
         */
        class SwitchAddressStartActionEvent(address: String): ActionEvent(
            namespace2 = NamespaceContext.SWITCH_HOME,
            name = "Switch Address",
            action = "ON_START",
            properties2 = mapOf("address" to address)
        )

        class SwitchAddressSucceedActionEvent: ActionEvent(
            namespace2 = NamespaceContext.SWITCH_HOME,
            name = "Switch Address",
            action = "ON_SUCCEED"
        )

        /**
         * Its name is "SwitchAddress", without the space in the "Switch Address" used by the start
         * and succeed events, so filtering on one spelling does not match all three.
         */
        class SwitchAddressFailActionEvent(error: String): ActionEvent(
            namespace2 = NamespaceContext.SWITCH_HOME,
            name = "SwitchAddress",
            action = "ON_FAIL",
            properties2 = mapOf("error" to error)
        )

        /**
         * Taps and outcomes whose callers pass a NamespaceContext value: as in the events above
         * that take their name from a namespace, that value is the event name.
         */
        class NamespaceClick(name: String): ActionEvent(name = name, action = "ON_TAP")

        /**
         * The name comes from the caller and the button property is always "Demo".
         */
        class DemoClicked(name: String): ActionEvent(
            name = name,
            action = "ON_TAP",
            properties2 = mapOf("button" to "Demo")
        )

        /**
         * The caller's reason goes under "error".
         */
        class Failure(name: String, reason: String): ActionEvent(
            name = name,
            action = "ON_FAIL",
            properties2 = mapOf("error" to reason)
        )

        /**
         * The argument-free taps below are objects with a fixed name. Those that pass no namespace
         * leave it null.
         */
        object CarouselAction: ActionEvent(NamespaceContext.SIGN_IN, "Carousel", "ON_TAP")

        object HomebaseSignIn: ActionEvent(NamespaceContext.ONBOARDING, "Homebase Sign In", "ON_TAP")

        object PharmacyLink: ActionEvent(name = "Pharmacy Link", action = "ON_TAP")

        object ViewOrdersClick: ActionEvent(name = "View Orders", action = "ON_TAP")

        object ViewIn: ActionEvent(name = "View In", action = "ON_TAP")

        object CameraClosed: ActionEvent(NamespaceContext.ALCOHOL_VERIFICATION, "Camera", "ON_CLOSE")

        /**
         * PlayerClicked and ViewVideo both record the delivery under "deliveryID", in the video
         * and delivery-details namespaces respectively.
         */
        class PlayerClicked(deliveryId: Int): ActionEvent(
            NamespaceContext.VIDEO,
            "Player",
            "ON_TAP",
            mapOf("deliveryID" to deliveryId.toString())
        )

        class ViewVideo(deliveryId: Int): ActionEvent(
            NamespaceContext.DELIVERY_DETAILS,
            "View Video",
            "ON_TAP",
            mapOf("deliveryID" to deliveryId.toString())
        )

        /**
         * The namespace is nullable and passed straight through, so this event may carry none.
         * fromSettings is sent as "true" or "false".
         */
        class OpenHomeAccessActionEvent(namespace: NamespaceContext?, fromSettings: Boolean): ActionEvent(
            namespace,
            "Home Access",
            "ON_START",
            mapOf("fromSettings" to fromSettings.toString())
        )
    }
}
