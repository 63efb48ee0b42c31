/*
 * Defines the user profile data model that Moshi decodes from JSON through generated adapters.
 * Each nested type also carries a hand-written Parcelable encoding so it can be passed between
 * Android components. Every writeToParcel has a matching CREATOR.createFromParcel that must read
 * the same values in the same order. A nullable Boolean, Int, enum, object or list is written as a
 * presence flag (0 or 1) followed by the value when the flag is 1. The extension functions at the
 * end derive the selected home, membership reinstate choices and payment flags, and convert
 * between DeliveryDetail and DeliveryDetailsUpdate.
 */
package com.miroro.inhome.data.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.miroro.inhome.data.models.annotations.Date
import org.threeten.bp.ZonedDateTime

@JsonClass(generateAdapter = true)
data class UserProfile @JvmOverloads constructor(
    val id: String,
    val first_name: String,
    val homes: List<Home>,
    val last_name: String,
    val username: String,
    @Json(name = "selected_home_id") val selectedHomeId: String,
    @Json(name = "contact") val contact: Contact,
    @Json(name = "session") val session: Session,
    @Json(name = "cancellation_request") val cancellationRequest: CancellationRequest?,
    @Json(name = "payment_method") val paymentMethod: PaymentMethod?,
    @Json(name = "account_resolution_url") val accountResolutionURL: String?,
    @Date @Json(name = "alcohol_verified_ts") val alcoholVerifiedDate: ZonedDateTime?,
    @Json(name = "alcohol_verified") val alcoholVerified: Boolean?,
    /** The selected home's open installation appointment, which the lock page's cancel removes. */
    @Json(name = "installation_appointment") val installationAppointment: InstallationAppointment? = null
) : Parcelable {

    /**
     * Only its id travels through a parcel: writeToParcel stores the id string, and a null string
     * read back means there is no appointment.
     */
    data class InstallationAppointment(val id: String)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserProfile> {
            // Kotlin evaluates constructor arguments left to right, so the reads below run in
            // parameter order, and that order must mirror writeToParcel exactly. Every value
            // wrapped in !! throws a NullPointerException if a null string was stored in that
            // position.
            override fun createFromParcel(parcel: Parcel) = UserProfile(
                parcel.readString()!!,
                parcel.readString()!!,
                mutableListOf<Home>().apply {
                    // Reads the count first, then that many Homes. It calls Home.CREATOR directly
                    // rather than readParcelable because writeToParcel writes each Home inline,
                    // with no class-name header.
                    repeat(parcel.readInt()) { add(Home.CREATOR.createFromParcel(parcel)) }
                },
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                Contact.CREATOR.createFromParcel(parcel),
                Session.CREATOR.createFromParcel(parcel),
                parcel.readParcelable(UserProfile::class.java.classLoader),
                parcel.readParcelable(UserProfile::class.java.classLoader),
                parcel.readString(),
                parcel.readSerializable() as ZonedDateTime?,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString()?.let { InstallationAppointment(it) }
            )

            // Typed array of nulls, as the Parcelable.Creator contract requires for array
            // creation.
            override fun newArray(size: Int): Array<UserProfile?> = arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because none of the fields hold file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is the read order in CREATOR above. Adding, removing or reordering a field
     * requires the same change in both places, or every later value is misread.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(first_name)
        parcel.writeInt(homes.size)
        // Each Home writes itself inline after the count written just above.
        homes.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(last_name)
        parcel.writeString(username)
        parcel.writeString(selectedHomeId)
        contact.writeToParcel(parcel, flags)
        session.writeToParcel(parcel, flags)
        // Writes the object's class name and then its own payload, which is what lets
        // readParcelable pick the right sealed subclass.
        parcel.writeParcelable(cancellationRequest, flags)
        parcel.writeParcelable(paymentMethod, flags)
        parcel.writeString(accountResolutionURL)
        // ZonedDateTime from threetenbp is Serializable. This is heavier than the other fields but
        // keeps the zone and instant together.
        parcel.writeSerializable(alcoholVerifiedDate)
        // Writes flag 0 for null, or flag 1 and then 1 or 0 for the value, matching the tri-state
        // read in CREATOR.
        when (alcoholVerified) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(if (alcoholVerified) 1 else 0)
            }
        }
        // Only the appointment id is stored; a null appointment writes a null string.
        parcel.writeString(installationAppointment?.id)
    }

    /**
     * A home belonging to the user. It carries hub ids, install and setup state, alcohol settings,
     * delivery details and the address.
     */
    @JsonClass(generateAdapter = true)
    data class Home(
        val id: String,
        val hub_ids: List<Int>,
        val display_name: String,
        @Json(name = "install_completed") val installationState: Boolean,
        @Json(name = "customer_setup_state") val setup_state: SetUpState,
        @Json(name = "is_alcohol_available") val isAlcoholAvailable: Boolean?,
        var delivery_details: DeliveryDetail?,
        @Date @Json(name = "install_completed_date") val installationCompleteDate: ZonedDateTime?,
        @Json(name = "full_address") val fullAddress: String,
        @Json(name = "is_eligible") val isEligible: Boolean,
        val address: Address,
        @Json(name = "alcohol_delivery_service_type") val alcoholServiceType: AlcoholServiceType?,
    ) : Parcelable {

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Home> {
                // Reads in the same order writeToParcel writes: id, hub id count and values, name,
                // install flag, setup state, then the flagged optional fields.
                override fun createFromParcel(parcel: Parcel) = Home(
                    parcel.readString()!!,
                    mutableListOf<Int>().apply {
                        // The hub id count comes first, then one int per id. An empty list reads
                        // as count 0.
                        repeat(parcel.readInt()) { add(parcel.readInt()) }
                    },
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readParcelable(Home::class.java.classLoader)!!,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else DeliveryDetail.CREATOR.createFromParcel(parcel),
                    parcel.readSerializable() as ZonedDateTime?,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    Address.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else AlcoholServiceType.valueOf(parcel.readString()!!),
                )

                override fun newArray(size: Int): Array<Home?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Mirrors Home.CREATOR; both must change together.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeInt(hub_ids.size)
            hub_ids.forEach { id ->
                parcel.writeInt(id)
            }
            parcel.writeString(display_name)
            parcel.writeInt(if (installationState) 1 else 0)
            // Written with writeParcelable so the class name selects NotSetUp, SetUp or NeedsZWave
            // on read.
            parcel.writeParcelable(setup_state, flags)
            when (isAlcoholAvailable) {
                null -> parcel.writeInt(0)
                else -> {
                    parcel.writeInt(1)
                    parcel.writeInt(if (isAlcoholAvailable) 1 else 0)
                }
            }
            // delivery_details is a var, so Kotlin cannot smart-cast it after the null check; that
            // is why the else branch still uses ?.
            when (delivery_details) {
                null -> parcel.writeInt(0)
                else -> {
                    parcel.writeInt(1)
                    delivery_details?.writeToParcel(parcel, flags)
                }
            }
            parcel.writeSerializable(installationCompleteDate)
            parcel.writeString(fullAddress)
            parcel.writeInt(if (isEligible) 1 else 0)
            address.writeToParcel(parcel, flags)
            // alcoholServiceType is a val, so the null check smart-casts it and .name can be used
            // directly.
            when (alcoholServiceType) {
                null -> parcel.writeInt(0)
                else -> {
                    parcel.writeInt(1)
                    parcel.writeString(alcoholServiceType.name)
                }
            }
        }
    }
    /**
     * Postal address of a home. street_2 is the only nullable field, and Parcel string writes
     * carry that null through unchanged.
     */
    @JsonClass(generateAdapter = true)
    data class Address(
        val street_1: String,
        val street_2: String?,
        val city: String,
        val state: String,
        @Json(name = "postal_code") val postalCode: String,
        @Json(name = "coordinate") val coordinates: Coordinate,
        val country: String
    ) : Parcelable {

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Address> {
                // Each !! read throws if a null was stored for a required field; street_2 is read
                // without it.
                override fun createFromParcel(parcel: Parcel) = Address(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    Coordinate.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                )

                override fun newArray(size: Int): Array<Address?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(street_1)
            parcel.writeString(street_2)
            parcel.writeString(city)
            parcel.writeString(state)
            parcel.writeString(postalCode)
            coordinates.writeToParcel(parcel, flags)
            parcel.writeString(country)
        }
    }

    /**
     * A geographic point holding two doubles.
     */
    @JsonClass(generateAdapter = true)
    data class Coordinate(
        val lat: Double,
        val long: Double
    ) : Parcelable {

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Coordinate> {
                // Latitude is read first and longitude second, matching writeToParcel.
                override fun createFromParcel(parcel: Parcel) = Coordinate(
                    parcel.readDouble(),
                    parcel.readDouble()
                )

                override fun newArray(size: Int): Array<Coordinate?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeDouble(lat)
            parcel.writeDouble(long)
        }
    }

    /**
     * Every field defaults to null, so JSON or callers may omit any of them.
     */
    @JsonClass(generateAdapter = true)
    data class DeliveryDetail(
        @Json(name = "fridge_location") val fridgeLocation: String? = null,
        @Json(name = "fridge_location_notes") val fridgeLocationNotes: String? = null,
        @Json(name = "has_entry_code") val hasEntryCode: Boolean? = null,
        @Json(name = "entry_code") val entryCode: String? = null,
        @Json(name = "has_pets") val hasPets: Boolean? = null,
        @Json(name = "has_security_system") val hasSecuritySystem: Boolean? = null,
        @Json(name = "delivery_option") val selectedDeliveryOption: DeliveryOption? = null,
        @Json(name = "delivery_opt_in_options") val deliveryOptInOptions: List<DeliveryOption>? = null,
    ) : Parcelable {

        /**
         * True when nothing is selected or the selection is not a fridge, because a null selection
         * falls back to false before the negation.
         */
        val deliveryOptionIsNotFridge: Boolean
            get() = !(selectedDeliveryOption?.isFridge() ?: false)

        /**
         * False when the option list is null or has no option whose name matches "fridge" in any
         * case.
         */
        val hasFridgeToOptIn: Boolean
            get() {
                return deliveryOptInOptions?.any { it.isFridge() } ?: false
            }

        /**
         * True only when a fridge is offered and not already selected. Example: selected doorstep
         * and options [doorstep, fridge] gives true; selected fridge gives false.
         */
        val canOptInToFridge: Boolean
            get() = deliveryOptionIsNotFridge && hasFridgeToOptIn

        /**
         * A stored property computed once at construction, not a getter. It needs more than one
         * option and an exact, case-sensitive name "doorstep". Example: [fridge, doorstep] gives
         * true; [doorstep] alone gives false; [fridge, Doorstep] gives false.
         */
        val canOptToDoorStepDelivery: Boolean = ((deliveryOptInOptions?.size ?: 0) > 1) && (deliveryOptInOptions?.filter {
            it.name == "doorstep"
        }?.isNotEmpty() ?: false)

        /**
         * Uses first, not firstOrNull: a null list gives null, but a non-null list with no fridge
         * option throws NoSuchElementException. When hasFridgeToOptIn is true, a match is always
         * found.
         */
        val fridgeDeliveryOption: DeliveryOption?
            get() = deliveryOptInOptions?.first { it.isFridge() }

        /**
         * The match uses isFridge(), so it ignores case like hasFridgeToOptIn. An option named
         * "Fridge" is found here; without one the result is null.
         */
        val fridgeLocationId: Int?
            get() = deliveryOptInOptions?.firstOrNull { it.isFridge() }?.id

        /**
         * The match uses isDoorStep(), so it ignores case. The result is null when the list is
         * null, holds no doorstep option, or the matching option has a null id.
         */
        val doorstepLocationId: Int?
            get() = deliveryOptInOptions?.firstOrNull { it.isDoorStep() }?.id

        /**
         * Shown when at least one option exists, unless there is exactly one option and it is the
         * selected one. Example: one option with id 3 and selection id 3 gives false; two options
         * give true; a null or empty list gives false.
         */
        val shouldShowSettingsDeliveryLocation: Boolean
            get() {
                return deliveryOptInOptions?.isEmpty() == false && !isSelectedOnlyAvailableOption()
            }

        /**
         * A null list has size null, which is not 1, so it returns false without throwing.
         */
        fun isSelectedOnlyAvailableOption(): Boolean {
            if (deliveryOptInOptions?.size == 1) {
                // The ids are compared, not whole objects. If the only option has a null id and
                // nothing is selected, null equals null and the result is true.
                return deliveryOptInOptions.first().id == selectedDeliveryOption?.id
            }
            return false
        }

        /**
         * False when nothing is selected; otherwise the selected option's name is compared
         * ignoring case.
         */
        fun isDoorStepDelivery(): Boolean {
            return selectedDeliveryOption?.isDoorStep() ?: false
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<DeliveryDetail> {
                // Reads in writeToParcel order: two strings, three tri-state Booleans with
                // entryCode between the first and second, then the flagged selected option and the
                // flagged list.
                override fun createFromParcel(parcel: Parcel) = DeliveryDetail(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else DeliveryOption.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else {
                        mutableListOf<DeliveryOption>().apply {
                            repeat(parcel.readInt()) { add(DeliveryOption.CREATOR.createFromParcel(parcel)) }
                        }
                    },
                )

                override fun newArray(size: Int): Array<DeliveryDetail?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Mirrors DeliveryDetail.CREATOR field for field; both must change together.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(fridgeLocation)
            parcel.writeString(fridgeLocationNotes)
            when (hasEntryCode) {
                null -> parcel.writeInt(0)
                else -> {
                    parcel.writeInt(1)
                    parcel.writeInt(if (hasEntryCode) 1 else 0)
                }
            }
            parcel.writeString(entryCode)
            when (hasPets) {
                null -> parcel.writeInt(0)
                else -> {
                    parcel.writeInt(1)
                    parcel.writeInt(if (hasPets) 1 else 0)
                }
            }
            when (hasSecuritySystem) {
                null -> parcel.writeInt(0)
                else -> {
                    parcel.writeInt(1)
                    parcel.writeInt(if (hasSecuritySystem) 1 else 0)
                }
            }
            when (selectedDeliveryOption) {
                null -> parcel.writeInt(0)
                else -> {
                    parcel.writeInt(1)
                    selectedDeliveryOption.writeToParcel(parcel, flags)
                }
            }
            // Flag, size, then each option written inline. This keeps a null list distinct from an
            // empty one.
            when (deliveryOptInOptions) {
                null -> parcel.writeInt(0)
                else -> {
                    parcel.writeInt(1)
                    parcel.writeInt(deliveryOptInOptions.size)
                    deliveryOptInOptions.forEach { it.writeToParcel(parcel, flags) }
                }
            }
        }
    }

    /**
     * This uses the same encoding as DeliveryDetail but adds fennoNixLocation third. A parcel
     * written by one class can't be read by the other's CREATOR.
     */
    @JsonClass(generateAdapter = true)
    data class DeliveryDetailsUpdate(
        @Json(name = "fridge_location") val fridgeLocation: String? = null,
        @Json(name = "fridge_location_notes") val fridgeLocationNotes: String? = null,
        @Json(name = "grocery_box_location") val fennoNixLocation: String? = null,
        @Json(name = "has_entry_code") val hasEntryCode: Boolean? = null,
        @Json(name = "entry_code") val entryCode: String? = null,
        @Json(name = "has_pets") val hasPets: Boolean? = null,
        @Json(name = "has_security_system") val hasSecuritySystem: Boolean? = null,
        @Json(name = "delivery_option") val selectedDeliveryOption: DeliveryOption? = null,
        @Json(name = "delivery_opt_in_options") val deliveryOptInOptions: List<DeliveryOption>? = null,
    ) : Parcelable {

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<DeliveryDetailsUpdate> {
                override fun createFromParcel(parcel: Parcel) = DeliveryDetailsUpdate(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else DeliveryOption.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else {
                        mutableListOf<DeliveryOption>().apply {
                            repeat(parcel.readInt()) { add(DeliveryOption.CREATOR.createFromParcel(parcel)) }
                        }
                    },
                )

                override fun newArray(size: Int): Array<DeliveryDetailsUpdate?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(fridgeLocation)
            parcel.writeString(fridgeLocationNotes)
            parcel.writeString(fennoNixLocation)
            when (hasEntryCode) {
                null -> parcel.writeInt(0)
                else -> {
                    parcel.writeInt(1)
                    parcel.writeInt(if (hasEntryCode) 1 else 0)
                }
            }
            parcel.writeString(entryCode)
            when (hasPets) {
                null -> parcel.writeInt(0)
                else -> {
                    parcel.writeInt(1)
                    parcel.writeInt(if (hasPets) 1 else 0)
                }
            }
            when (hasSecuritySystem) {
                null -> parcel.writeInt(0)
                else -> {
                    parcel.writeInt(1)
                    parcel.writeInt(if (hasSecuritySystem) 1 else 0)
                }
            }
            when (selectedDeliveryOption) {
                null -> parcel.writeInt(0)
                else -> {
                    parcel.writeInt(1)
                    selectedDeliveryOption.writeToParcel(parcel, flags)
                }
            }
            when (deliveryOptInOptions) {
                null -> parcel.writeInt(0)
                else -> {
                    parcel.writeInt(1)
                    parcel.writeInt(deliveryOptInOptions.size)
                    deliveryOptInOptions.forEach { it.writeToParcel(parcel, flags) }
                }
            }
        }
    }

    /**
     * Each subclass is a singleton with its own CREATOR. The payload is one placeholder int; which
     * state it is comes from the class name that writeParcelable writes in Home.
     */
    sealed class SetUpState(val state: String): Parcelable {

        object NotSetUp : SetUpState("not_setup") {
            @JvmField
            val CREATOR = object : Parcelable.Creator<NotSetUp> {
                // Reads and discards the placeholder int so the parcel position stays aligned for
                // the fields after it, then returns the singleton.
                override fun createFromParcel(parcel: Parcel) = NotSetUp.also {
                    parcel.readInt()
                }

                override fun newArray(size: Int): Array<NotSetUp?> = arrayOfNulls(size)
            }

            /**
             * Writes the placeholder int that createFromParcel consumes.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }
        }

        object SetUp: SetUpState("setup") {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SetUp> {
                override fun createFromParcel(parcel: Parcel) = SetUp.also {
                    parcel.readInt()
                }

                override fun newArray(size: Int): Array<SetUp?> = arrayOfNulls(size)
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }
        }

        object NeedsZWave: SetUpState("needs_zwave") {
            @JvmField
            val CREATOR = object : Parcelable.Creator<NeedsZWave> {
                override fun createFromParcel(parcel: Parcel) = NeedsZWave.also {
                    parcel.readInt()
                }

                override fun newArray(size: Int): Array<NeedsZWave?> = arrayOfNulls(size)
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }
        }

        /**
         * Shared by all three states; 0 means no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }
    }

    /**
     * Same singleton Parcelable pattern as SetUpState. Because each state is a single object, ==
     * in the extension functions below compares against that one instance.
     */
    sealed class PaymentMethod(val status: String): Parcelable {

        object Valid : PaymentMethod("valid") {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Valid> {
                // Consumes the placeholder int and returns the singleton.
                override fun createFromParcel(parcel: Parcel): Valid = Valid.also {
                    parcel.readInt()
                }

                override fun newArray(size: Int): Array<Valid?> = arrayOfNulls(size)
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }
        }

        object AtRisk : PaymentMethod("at_risk") {
            @JvmField
            val CREATOR = object : Parcelable.Creator<AtRisk> {
                override fun createFromParcel(parcel: Parcel): AtRisk = AtRisk.also {
                    parcel.readInt()
                }

                override fun newArray(size: Int): Array<AtRisk?> = arrayOfNulls(size)
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }
        }

        object Invalid : PaymentMethod("invalid") {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Invalid> {
                override fun createFromParcel(parcel: Parcel): Invalid = Invalid.also {
                    parcel.readInt()
                }

                override fun newArray(size: Int): Array<Invalid?> = arrayOfNulls(size)
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    /**
     * Same singleton Parcelable pattern. The read side in UserProfile uses readParcelable, so null
     * is kept as null.
     */
    sealed class CancellationRequest(val status: String): Parcelable {

        object None : CancellationRequest("none") {
            @JvmField
            val CREATOR = object : Parcelable.Creator<None> {
                // Consumes the placeholder int written by writeToParcel.
                override fun createFromParcel(parcel: Parcel): None = None.also {
                    parcel.readInt()
                }

                override fun newArray(size: Int): Array<None?> = arrayOfNulls(size)
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }
        }

        object InProgress: CancellationRequest("in_progress") {
            @JvmField
            val CREATOR = object : Parcelable.Creator<InProgress> {
                override fun createFromParcel(parcel: Parcel) = InProgress.also {
                    parcel.readInt()
                }

                override fun newArray(size: Int): Array<InProgress?> = arrayOfNulls(size)
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }
        }

        object Complete: CancellationRequest("complete") {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Complete> {
                override fun createFromParcel(parcel: Parcel) = Complete.also {
                    parcel.readInt()
                }

                override fun newArray(size: Int): Array<Complete?> = arrayOfNulls(size)
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    /**
     * Phone number with its verified flag; the Boolean is written as int 1 or 0.
     */
    @JsonClass(generateAdapter = true)
    data class Phone(
        val value: String,
        val verified: Boolean
    ) : Parcelable {

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Phone> {
                override fun createFromParcel(parcel: Parcel) = Phone(
                    parcel.readString()!!,
                    parcel.readInt() != 0
                )

                override fun newArray(size: Int): Array<Phone?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(value)
            parcel.writeInt(if (verified) 1 else 0)
        }
    }

    /**
     * Holds only a Phone, written inline with no flag, so the phone is required.
     */
    @JsonClass(generateAdapter = true)
    data class Contact(
        val phone: Phone
    ) : Parcelable {

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Contact> {
                override fun createFromParcel(parcel: Parcel) = Contact(
                    Phone.CREATOR.createFromParcel(parcel)
                )

                override fun newArray(size: Int): Array<Contact?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            phone.writeToParcel(parcel, flags)
        }
    }

    /**
     * Session state stored as a single int.
     */
    @JsonClass(generateAdapter = true)
    data class Session(
        val validated: Boolean
    ) : Parcelable {

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Session> {
                override fun createFromParcel(parcel: Parcel) = Session(parcel.readInt() != 0)
                override fun newArray(size: Int): Array<Session?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (validated) 1 else 0)
        }
    }

    /**
     * One delivery choice. id and deviceCategory are nullable ints, each written with a presence
     * flag.
     */
    @JsonClass(generateAdapter = true)
    data class DeliveryOption(
        val id: Int?,
        val name: String?,
        val deviceCategory: Int?,
        val title: String?,
        @Json(name = "description") val deliveryDescription: String?,
        val altTitle: String?
    ) : Parcelable {

        /**
         * lowercase() uses the root locale, so "FRIDGE" and "Fridge" both match, and a null name
         * gives false.
         */
        fun isFridge(): Boolean {
            return name?.lowercase() == "fridge"
        }

        /**
         * Case-insensitive like isFridge. Some checks elsewhere in this file compare name against
         * "doorstep" exactly, so they can disagree for "DoorStep".
         */
        fun isDoorStep(): Boolean {
            return name?.lowercase() == "doorstep"
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<DeliveryOption> {
                // Order: flagged id, name, flagged deviceCategory, title, description, altTitle,
                // the same as writeToParcel.
                override fun createFromParcel(parcel: Parcel) = DeliveryOption(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )

                override fun newArray(size: Int): Array<DeliveryOption?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * A null id writes [0]; id 5 writes [1, 5]. The read side uses the first int to decide
         * whether to read a second.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            when (id) {
                null -> parcel.writeInt(0)
                else -> {
                    parcel.writeInt(1)
                    parcel.writeInt(id)
                }
            }
            parcel.writeString(name)
            when (deviceCategory) {
                null -> parcel.writeInt(0)
                else -> {
                    parcel.writeInt(1)
                    parcel.writeInt(deviceCategory)
                }
            }
            parcel.writeString(title)
            parcel.writeString(deliveryDescription)
            parcel.writeString(altTitle)
        }
    }
}

/**
 * setOf on the two values gives an unordered pair, and the values never collapse because they
 * belong to different sealed types. If either value is null, the set contains null and matches no
 * case, so the result falls to None.
 */
fun UserProfile.getDeliveryViewMembershipReinstateMethod(): MembershipReinstateMethod {
    return when {
        // A missing resolution URL wins over every payment or cancellation state.
        accountResolutionURL == null -> MembershipReinstateMethod.None
        // Only an invalid payment with no cancellation asks for a payment update.
        setOf(paymentMethod, cancellationRequest) == setOf(
            UserProfile.PaymentMethod.Invalid, UserProfile.CancellationRequest.None
        ) -> MembershipReinstateMethod.UpdatePayment
        // Any completed cancellation, whatever the payment state, or an invalid payment with a
        // cancellation in progress, leads to reactivation. Valid or AtRisk payment with InProgress
        // falls through to None.
        setOf(paymentMethod, cancellationRequest) == setOf(
            UserProfile.PaymentMethod.Valid, UserProfile.CancellationRequest.Complete
        )
                || setOf(paymentMethod, cancellationRequest) == setOf(
            UserProfile.PaymentMethod.AtRisk, UserProfile.CancellationRequest.Complete
        )
                || setOf(paymentMethod, cancellationRequest) == setOf(
            UserProfile.PaymentMethod.Invalid, UserProfile.CancellationRequest.Complete
        )
                || setOf(paymentMethod, cancellationRequest) == setOf(
            UserProfile.PaymentMethod.Invalid,
            UserProfile.CancellationRequest.InProgress
        ) -> MembershipReinstateMethod.ReactivateMembership
        else -> MembershipReinstateMethod.None
    }
}

/**
 * Returns the first home whose id equals selectedHomeId, or null when none match.
 */
fun UserProfile.selectedHome() = homes.firstOrNull { home -> home.id == selectedHomeId }

/**
 * Gives an empty string when no home matches selectedHomeId.
 */
fun UserProfile.selectedFullHomeAddress(): String = selectedHome()?.fullAddress.orEmpty()

/**
 * Unlike the delivery-view version, anything not matched falls to ReactivateMembership, including
 * a null payment or cancellation state. Example: Valid with InProgress gives ReactivateMembership
 * here but None in getDeliveryViewMembershipReinstateMethod.
 */
fun UserProfile.getSettingsMembershipReinstateMethod(): MembershipReinstateMethod {
    return when {
        accountResolutionURL == null -> MembershipReinstateMethod.None
        // Valid payment with no cancellation needs no action.
        setOf(paymentMethod, cancellationRequest) == setOf(
            UserProfile.PaymentMethod.Valid, UserProfile.CancellationRequest.None
        ) -> MembershipReinstateMethod.None
        // An at-risk or invalid payment with no cancellation asks for a payment update.
        setOf(paymentMethod, cancellationRequest) == setOf(
            UserProfile.PaymentMethod.AtRisk, UserProfile.CancellationRequest.None
        ) || setOf(paymentMethod, cancellationRequest) == setOf(
            UserProfile.PaymentMethod.Invalid, UserProfile.CancellationRequest.None
        ) -> MembershipReinstateMethod.UpdatePayment
        else -> MembershipReinstateMethod.ReactivateMembership
    }
}

/**
 * True only for an at-risk payment with no cancellation; a completed or in-progress cancellation
 * gives false.
 */
fun UserProfile.isPaymentAtRisk(): Boolean =
    paymentMethod == UserProfile.PaymentMethod.AtRisk && cancellationRequest == UserProfile.CancellationRequest.None

/**
 * An exact, case-sensitive name match on the selected home's chosen option. It is false when there
 * is no selected home, no delivery details or no selection.
 */
fun UserProfile.getOptedInForHomeAccessWithoutDevice(): Boolean =
    selectedHome()?.delivery_details?.selectedDeliveryOption?.name == "no_lock"

/**
 * fennoNixLocation is left at its null default because DeliveryDetail has no such field. A null
 * fridgeLocationNotes becomes an empty string.
 */
fun UserProfile.DeliveryDetail.toDeliveryDetailsUpdate(): UserProfile.DeliveryDetailsUpdate {
    return UserProfile.DeliveryDetailsUpdate(
        fridgeLocation = fridgeLocation,
        fridgeLocationNotes = fridgeLocationNotes.orEmpty(),
        hasEntryCode = hasEntryCode,
        entryCode = entryCode,
        hasPets = hasPets,
        hasSecuritySystem = hasSecuritySystem,
        selectedDeliveryOption = selectedDeliveryOption,
        deliveryOptInOptions = deliveryOptInOptions
    )
}

/**
 * Takes the opt-in list from the deliveryDetails argument rather than from the update, so passing
 * null leaves the list null. fennoNixLocation is dropped, and null notes become an empty string.
 */
fun UserProfile.DeliveryDetailsUpdate.toDeliveryDetails(deliveryDetails: UserProfile.DeliveryDetail?): UserProfile.DeliveryDetail {
    return UserProfile.DeliveryDetail(
        fridgeLocation = fridgeLocation,
        fridgeLocationNotes = fridgeLocationNotes.orEmpty(),
        hasEntryCode = hasEntryCode,
        entryCode = entryCode,
        hasPets = hasPets,
        hasSecuritySystem = hasSecuritySystem,
        selectedDeliveryOption = selectedDeliveryOption,
        deliveryOptInOptions = deliveryDetails?.deliveryOptInOptions
    )
}
