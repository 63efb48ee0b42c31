package com.miroro.inhome.analytics

import android.os.Parcel
import android.os.Parcelable

/**
 * The screen or flow an analytics event belongs to; value is the name sent with the event.
 */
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
    MYQ_LOCK("Myq Lock"),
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

    /** The names callers read the same context under. */
    val instance: NamespaceContext get() = this
    val namespace: NamespaceContext get() = this

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.writeString(name)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NamespaceContext> {
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
            override fun newArray(size: Int): Array<NamespaceContext?> = arrayOfNulls(size)
        }
    }
}
