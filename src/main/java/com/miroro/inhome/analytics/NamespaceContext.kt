package com.miroro.inhome.analytics

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The area of the app an analytics event comes from; value is the name reported with the event.
 * Parcelable so a screen can hand its source on in an intent.
 */
@Parcelize
enum class NamespaceContext(val value: String) : Parcelable {
    ALCOHOL_VERIFICATION("Alcohol Verification"),
    APP("App"),
    APP_UPDATES_MESSAGE("App Updates Message"),
    BRIDGE_WIFI_SETTINGS("Bridge Wifi Settings"),
    CANCEL_INSTALLATION_APPOINTMENT("Cancel Installation Appointment"),
    CHATBOT("Chatbot"),
    CLEAR_USER_CREDENTIALS("Clear User Credentials"),
    CURRENT_DELIVERIES("Current Deliveries"),
    Camera("Camera"),
    DELIVERY_COMPLETED("Delivery Completed"),
    DELIVERY_DETAILS("Delivery Details"),
    DEVICE_LIST("Device List"),
    ENTER_VERIFICATION_CODE("Enter Verification Code"),
    ENTRY_DEVICE_SELECTION("Entry Device Selection"),
    HOMEBASE("Homebase"),
    HOME_ACCESS("Home Access"),
    ID_SCANNER("Id Scanner"),
    INSTALLATION_APPOINTMENT("Installation Appointment"),
    INSTALL_LIST("Install List"),
    LEARN_MORE_CAROUSEL("Learn More Carousel"),
    LEVEL_LOCK_STATUS("Level Lock Status"),
    LEVEL_LOCK_UPGRADE("Level Lock Upgrade"),
    LOCK("Lock"),
    LOCK_LOCATION_SERVICES_DIALOG("Lock Location Services Dialog"),
    MEMBERSHIP("Membership"),
    MYQ_LOCK("MyQ Lock"),
    ONBOARDING("Onboarding"),
    ONBOARDING_COMPLETION("Onboarding Completion"),
    PAIR_LEVEL_ACCOUNT("Pair Level Account"),
    PARTNER_AUTHENTICATION("Partner Authentication"),
    PROVISIONING("Provisioning"),
    SCHEDULE("Schedule"),
    SETTINGS("Settings"),
    SIGN_IN("Sign In"),
    START_INSTALLATION("Start Installation"),
    SWITCH_HOME("Switch Home"),
    UPDATE_DELIVERY_METHOD("Update Delivery Method"),
    VIDEO("Video"),
    ZOOM("Zoom");

    /** The constant itself, under the names the event callers read it by. */
    val instance: NamespaceContext get() = this
    val namespace: NamespaceContext get() = this
}
