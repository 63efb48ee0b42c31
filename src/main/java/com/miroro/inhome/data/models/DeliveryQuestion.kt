/*
 * Models a fixed set of delivery-setup questions, each bundling a tag, an icon resource, prompt
 * text, an answer type (QuestionType), a title, an optional subtitle and a flag for saving the
 * answer as soon as it is given. Questions whose content never varies are singleton objects, while
 * the Update*Location variants and DeliveryOptInOptions are data classes built with per-use
 * values. Every subclass implements Parcelable by hand. Objects write one marker int, and their
 * creators hand back the same singleton. Data classes write only their constructor values and
 * rebuild a new instance, recomputing tag, text and answer type from constants.
 */
package com.miroro.inhome.data.models

import android.os.Parcel
import android.os.Parcelable
import com.miroro.inhome.R

/**
 * Base of the question hierarchy. icon and subtitle are open so the data classes can declare them
 * as constructor properties, which also pass the same values up to these fields. type is a var and
 * is never parceled. On a singleton, a reassigned type is shared and survives a round trip,
 * because reading returns that same instance. On a data class, a parcel round trip rebuilds type
 * from the constructor expression, so a reassigned value is lost.
 */
sealed class DeliveryQuestion(
    val tag: String,
    open val icon: Int,
    val question: String,
    var type: QuestionType,
    val title: String,
    val saveImmediately: Boolean,
    open val subtitle: String? = null,
) : Parcelable {

    /**
     * Saved immediately; its answer type carries a fixed reminder string as the SuggestionIfYes
     * argument.
     */
    object PetsInformation : DeliveryQuestion(
        tag = "DeliveryPets",
        icon = R.drawable.ic_pic_dog_food,
        question = "Do you have any pets in home?",
        type = QuestionType.SuggestionIfYes("Please keep your pets safely out of the way on delivery days."),
        title = "Pets",
        saveImmediately = true
    ), Parcelable {
        /**
         * The value 1 is never checked on read; it only occupies a slot that createFromParcel
         * consumes.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<PetsInformation> {
            override fun createFromParcel(parcel: Parcel): PetsInformation {
                // The marker must be read even though it is discarded, otherwise every later value
                // in the same parcel would be read four bytes too early.
                parcel.readInt()
                return PetsInformation
            }

            // Returns an array of the requested size holding only nulls; callers fill it.
            override fun newArray(size: Int): Array<PetsInformation?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Shares its question text and option source with UpdateLockLocation but is not saved
     * immediately and has a fixed icon and no subtitle. LOCK_LOCATIONS() is evaluated once, when
     * the object is first initialized.
     */
    object LockLocation : DeliveryQuestion(
        tag = "DeliveryLevelLockLocation",
        icon = R.drawable.ic_pic_door,
        question = "Where is your lock installed?",
        type = QuestionType.MultipleOptions(LOCK_LOCATIONS()),
        title = "Lock location",
        saveImmediately = false
    ), Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<LockLocation> {
            override fun createFromParcel(parcel: Parcel): LockLocation {
                parcel.readInt()
                return LockLocation
            }

            override fun newArray(size: Int): Array<LockLocation?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Data class, so two instances with the same icon and subtitle are equal and hash alike,
     * regardless of their type value. Each construction calls LOCK_LOCATIONS() again to build its
     * answer type.
     */
    data class UpdateLockLocation(
        override val icon: Int,
        override val subtitle: String? = null
    ) : DeliveryQuestion(
        tag = "UpdateLockLocation",
        icon = icon,
        question = "Where is your lock installed?",
        type = QuestionType.MultipleOptions(LOCK_LOCATIONS()),
        title = "Lock location",
        saveImmediately = true,
        subtitle = subtitle
    ), Parcelable {
        /**
         * Layout is icon then subtitle; createFromParcel reads them in that same order.
         * writeString accepts null and readString returns null for it, so a missing subtitle
         * survives the round trip.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(icon)
            parcel.writeString(subtitle)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<UpdateLockLocation> {
            override fun createFromParcel(parcel: Parcel): UpdateLockLocation {
                return UpdateLockLocation(
                    icon = parcel.readInt(),
                    subtitle = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<UpdateLockLocation?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Differs from Authentication only in tag and in not being saved immediately; both carry type
     * None and no prompt or title text.
     */
    object KeypadCode : DeliveryQuestion(
        tag = "DeliveryKeypadCode",
        icon = -1,
        question = "",
        type = QuestionType.None,
        title = "",
        saveImmediately = false
    ), Parcelable {
        // Singletons only write a marker value; reading returns the same instance.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<KeypadCode> {
            override fun createFromParcel(parcel: Parcel): KeypadCode {
                parcel.readInt()
                return KeypadCode
            }

            override fun newArray(size: Int): Array<KeypadCode?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The only fields that set it apart from KeypadCode are its tag and saveImmediately = true.
     */
    object Authentication : DeliveryQuestion(
        tag = "DeliveryAuthentication",
        icon = -1,
        question = "",
        type = QuestionType.None,
        title = "",
        saveImmediately = true
    ), Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Authentication> {
            override fun createFromParcel(parcel: Parcel): Authentication {
                parcel.readInt()
                return Authentication
            }

            override fun newArray(size: Int): Array<Authentication?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Has an icon and a question but an empty title and type None, so any answer widgets must come
     * from whatever handles this tag rather than from the answer type.
     */
    object GarageDoors : DeliveryQuestion(
        tag = "DeliveryGarage",
        icon = R.drawable.ic_pic_garage,
        question = "Which garage door should we use for delivery?",
        type = QuestionType.None,
        title = "",
        saveImmediately = false
    ), Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<GarageDoors> {
            override fun createFromParcel(parcel: Parcel): GarageDoors {
                parcel.readInt()
                return GarageDoors
            }

            override fun newArray(size: Int): Array<GarageDoors?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * KEYPAD_LOCATION_OPTIONS is referenced as a property, not called like the other option
     * sources, and UpdateKeypadLocation uses the same reference.
     */
    object KeypadLocation : DeliveryQuestion(
        tag = "DeliveryKeypad",
        icon = R.drawable.ic_pic_keypad,
        question = "Where is your entry keypad located?",
        type = QuestionType.MultipleOptions(
            KEYPAD_LOCATION_OPTIONS
        ),
        title = "Keypad Location",
        saveImmediately = false
    ), Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<KeypadLocation> {
            override fun createFromParcel(parcel: Parcel): KeypadLocation {
                parcel.readInt()
                return KeypadLocation
            }

            override fun newArray(size: Int): Array<KeypadLocation?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Same shape and parcel layout as UpdateLockLocation: only icon and subtitle vary per instance
     * and are written to the parcel.
     */
    data class UpdateKeypadLocation(
        override val icon: Int,
        override val subtitle: String? = null
    ) : DeliveryQuestion(
        tag = "UpdateKeypadLocation",
        icon = icon,
        question = "Where is your entry keypad located?",
        type = QuestionType.MultipleOptions(KEYPAD_LOCATION_OPTIONS),
        title = "Keypad Location",
        saveImmediately = true,
        subtitle = subtitle
    ), Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(icon)
            parcel.writeString(subtitle)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<UpdateKeypadLocation> {
            override fun createFromParcel(parcel: Parcel): UpdateKeypadLocation {
                // Positional arguments: the first int read is icon and the string after it is
                // subtitle, matching the write order above.
                return UpdateKeypadLocation(parcel.readInt(), parcel.readString())
            }

            override fun newArray(size: Int): Array<UpdateKeypadLocation?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Unlike the Update*Location variants this is a singleton, so its subtitle is fixed text and
     * cannot be supplied per use.
     */
    object UpdateKeypadCode : DeliveryQuestion(
        tag = "UpdateKeypadCode",
        icon = R.drawable.ic_pic_keypad,
        question = "Enter your keypad's code",
        type = QuestionType.None,
        title = "Update Keypad code",
        saveImmediately = true,
        subtitle = "Our associates will use it on delivery days."
    ), Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<UpdateKeypadCode> {
            override fun createFromParcel(parcel: Parcel): UpdateKeypadCode {
                parcel.readInt()
                return UpdateKeypadCode
            }

            override fun newArray(size: Int): Array<UpdateKeypadCode?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Uses the two-column option type. ENTRY_DEVICE_OPTIONS() runs once when the object is
     * initialized, so every use shares that one result.
     */
    object EntryDeviceSelection :
        DeliveryQuestion(
            tag = "DeliveryEntryDeviceSelection",
            icon = R.drawable.ic_pic_screwdriver,
            question = "Which device was installed today?",
            type = QuestionType.MultipleOptionsTwoColumns(ENTRY_DEVICE_OPTIONS()),
            title = "None",
            saveImmediately = true
        ), Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<EntryDeviceSelection> {
            override fun createFromParcel(parcel: Parcel): EntryDeviceSelection {
                parcel.readInt()
                return EntryDeviceSelection
            }

            override fun newArray(size: Int): Array<EntryDeviceSelection?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Answer type None and not saved immediately, so nothing in this model describes how the
     * answer is collected or stored.
     */
    object LinkADevice :
        DeliveryQuestion(
            tag = "LinkADevice",
            icon = R.drawable.ic_pic_keypad,
            question = "What type of device are you linking?",
            type = QuestionType.None,
            title = "Lock location",
            saveImmediately = false
        ), Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<LinkADevice> {
            override fun createFromParcel(parcel: Parcel): LinkADevice {
                parcel.readInt()
                return LinkADevice
            }

            override fun newArray(size: Int): Array<LinkADevice?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Options come from FRIDGE_OPTIONS(), evaluated once at object initialization, and the answer
     * is saved immediately.
     */
    object FridgeInformation :
        DeliveryQuestion(
            tag = "DeliveryFridgeLocation",
            icon = R.drawable.ic_pic_fridge,
            question = "Where do you want your orders delivered?",
            type = QuestionType.MultipleOptions(FRIDGE_OPTIONS()),
            title = "Fridge location",
            saveImmediately = true
        ), Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<FridgeInformation> {
            override fun createFromParcel(parcel: Parcel): FridgeInformation {
                parcel.readInt()
                return FridgeInformation
            }

            override fun newArray(size: Int): Array<FridgeInformation?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * TextIfYes carries the label "Code" for the text entered after a yes answer.
     */
    object GateOrCallBoxCodeInformation :
        DeliveryQuestion(
            tag = "DeliveryGateCode",
            icon = R.drawable.ic_pic_gate,
            question = "Do you have a gate or call box code?",
            type = QuestionType.TextIfYes("Code"),
            title = "Gate/call box code",
            saveImmediately = true
        ), Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<GateOrCallBoxCodeInformation> {
            override fun createFromParcel(parcel: Parcel): GateOrCallBoxCodeInformation {
                parcel.readInt()
                return GateOrCallBoxCodeInformation
            }

            override fun newArray(size: Int): Array<GateOrCallBoxCodeInformation?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The only question whose options come from runtime data. The answer type is derived from
     * deliveryOptions at construction, so only that list needs to be parceled; reading it back
     * rebuilds the same OptionText list.
     */
    data class DeliveryOptInOptions(
        val deliveryOptions: List<UserProfile.DeliveryOption>
    ) : DeliveryQuestion(
        tag = "DeliveryLocation",
        icon = R.drawable.ic_pic_home,
        question = "Choose delivery location",
        type = QuestionType.MultipleOptionsWithText(
            deliveryOptions.map {
                /**
                 * Nulls become empty strings. For example, an option with title "Porch", altTitle
                 * null and deliveryDescription null yields OptionText("Porch", "", "").
                 */
                OptionText(
                    it.title.orEmpty(),
                    it.altTitle.orEmpty(),
                    it.deliveryDescription.orEmpty()
                )
            }
        ),
        title = "Delivery location",
        saveImmediately = true
    ), Parcelable {

        // Layout is a count followed by each option's own fields. An empty list writes just 0 and
        // reads back as an empty list.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(deliveryOptions.size)
            for (option in deliveryOptions) {
                // Options are written inline without a class name, so the reader must call
                // DeliveryOption.CREATOR directly instead of a class-name-based read.
                option.writeToParcel(
                    parcel,
                    flags
                )
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<DeliveryOptInOptions> {
            override fun createFromParcel(parcel: Parcel): DeliveryOptInOptions {
                val size = parcel.readInt()
                // The list is presized with the count; reading consumes exactly size options so
                // data after them stays aligned.
                val list = ArrayList<UserProfile.DeliveryOption>(size)
                repeat(size) {
                    list.add(UserProfile.DeliveryOption.CREATOR.createFromParcel(parcel))
                }
                return DeliveryOptInOptions(list)
            }

            override fun newArray(size: Int): Array<DeliveryOptInOptions?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * GROCERY_BOX_OPTIONS() runs once here, at object initialization. UpdateFennoNixLocation
     * calls it again for each new instance.
     */
    object FennoNixInformation : DeliveryQuestion(
        tag = "DeliveryFennoNixInformation",
        icon = R.drawable.ic_pic_fennonix,
        question = "Where is your Grocery Box located?",
        type = QuestionType.MultipleOptions(GROCERY_BOX_OPTIONS()),
        title = "Grocery Box location",
        saveImmediately = true,
        subtitle = "Need to move your Box? You can update this location in the app’s Settings."
    ), Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<FennoNixInformation> {
            override fun createFromParcel(parcel: Parcel): FennoNixInformation {
                parcel.readInt()
                return FennoNixInformation
            }

            override fun newArray(size: Int): Array<FennoNixInformation?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Same title as FennoNixInformation but a different question text. Its parcel layout matches
     * the other Update* data classes: icon then subtitle.
     */
    data class UpdateFennoNixLocation(
        override val icon: Int,
        override val subtitle: String? = null
    ) : DeliveryQuestion(
        tag = "UpdateFennoNixLocation",
        icon = icon,
        question = "Choose delivery location",
        type = QuestionType.MultipleOptions(GROCERY_BOX_OPTIONS()),
        title = "Grocery Box location",
        saveImmediately = true,
        subtitle = subtitle
    ), Parcelable {

        /**
         * Only icon and subtitle are written; the tag, texts and option list are rebuilt by the
         * constructor on read.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(icon)
            parcel.writeString(subtitle)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<UpdateFennoNixLocation> {
            override fun createFromParcel(parcel: Parcel): UpdateFennoNixLocation {
                return UpdateFennoNixLocation(parcel.readInt(), parcel.readString())
            }

            override fun newArray(size: Int): Array<UpdateFennoNixLocation?> {
                return arrayOfNulls(size)
            }
        }
    }
}
