/*
 * Converts UserProfile to and from a JSON object with snake_case keys, split into required and
 * optional fields. fromJson reads each key into a nullable local through a per-type adapter, then
 * checks the required values once the object is closed and builds the profile. Each adapter except
 * the installation appointment one is obtained from Moshi when this adapter is constructed. toJson
 * writes the keys back with the same adapters in the same order. Keys in options, the when
 * branches in fromJson and the writes in toJson have to be kept in step whenever a field is added
 * or renamed.
 */
package com.miroro.inhome.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import com.miroro.inhome.data.models.UserProfile.CancellationRequest
import com.miroro.inhome.data.models.UserProfile.Contact
import com.miroro.inhome.data.models.UserProfile.Home
import com.miroro.inhome.data.models.UserProfile.PaymentMethod
import com.miroro.inhome.data.models.UserProfile.Session
import com.miroro.inhome.data.models.annotations.Date

import org.threeten.bp.ZonedDateTime

class UserProfileJsonAdapter(moshi: Moshi) : JsonAdapter<UserProfile>() {
    /**
     * Each key's position is the index selectName returns: id is 0 and installation_appointment is
     * 13, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options
    .of(
              "id",
              "first_name",
              "homes",
              "last_name",
              "username",
              "selected_home_id",
              "contact",
              "session",
              "cancellation_request",
              "payment_method",
              "account_resolution_url",
              "alcohol_verified_ts",
              "alcohol_verified",
              "installation_appointment"
    )
    
    /**
     * One string adapter serves every required text field: id, first_name, last_name, username and
     * selected_home_id.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
          "id")
    
    private val listOfHomeAdapter: JsonAdapter<List<Home>> =
          moshi.adapter<List<Home>>(Types.newParameterizedType(List::class.java,
          Home::class.java), emptySet(), "homes")
    
    private val contactAdapter: JsonAdapter<Contact> = moshi.adapter<Contact>(Contact::class.java,
          emptySet(), "contact")
    
    private val sessionAdapter: JsonAdapter<Session> = moshi.adapter<Session>(Session::class.java,
          emptySet(), "session")
    
    private val nullableCancellationRequestAdapter: JsonAdapter<CancellationRequest?> =
          moshi.adapter<CancellationRequest?>(CancellationRequest::class.java, emptySet(),
          "cancellationRequest")
    
    private val nullablePaymentMethodAdapter: JsonAdapter<PaymentMethod?> =
          moshi.adapter<PaymentMethod?>(PaymentMethod::class.java, emptySet(), "paymentMethod")
    
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
          emptySet(), "accountResolutionURL")
    
    /**
     * The Date qualifier makes Moshi look up an adapter registered for ZonedDateTime with that
     * annotation, so alcohol_verified_ts is parsed by that adapter alone; if none is registered,
     * Moshi throws while this adapter is being constructed.
     */
    private val nullableZonedDateTimeAtDateAdapter: JsonAdapter<ZonedDateTime?> =
          moshi.adapter<ZonedDateTime?>(ZonedDateTime::class.java, setOf(Date()),
          "alcoholVerifiedDate")
    
    /**
     * javaObjectType asks for the boxed Boolean, whose standard adapter lets JSON null through as
     * null instead of failing as the primitive one does.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
          emptySet(), "alcoholVerified")

    // Made on first use: its class has no generated adapter and takes Moshi's Kotlin reflection.
    private val nullableInstallationAppointmentAdapter: JsonAdapter<UserProfile.InstallationAppointment?> by lazy {
        moshi.adapter<UserProfile.InstallationAppointment?>(UserProfile.InstallationAppointment::class.java) }

    override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("UserProfile").append(')')
        }

    /**
     * Keys may come in any order, and a key seen twice keeps its last value. A required field
     * throws unexpectedNull as soon as its value is JSON null, and throws missingProperty after
     * endObject when its key never appeared. An optional field takes null in both cases.
     */
    override fun fromJson(reader: JsonReader): UserProfile {
        var id: String? = null
        var firstName: String? = null
        var homes: List<Home>? = null
        var lastName: String? = null
        var userName: String? = null
        var selectedHomeId: String? = null
        var contact: Contact? = null
        var session: Session? = null
        var cancellationRequest: CancellationRequest? = null
        var paymentMethod: PaymentMethod? = null
        var accountResolutionUrl: String? = null
        var alcoholVerifiedDate: ZonedDateTime? = null
        var alcoholVerified: Boolean? = null
        var installationAppointment: UserProfile.InstallationAppointment? = null
        reader.beginObject()
        // Each pass consumes one name and its value; -1 from selectName marks an unknown key, and
        // skipping both its name and value keeps the reader aligned on the next key.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> firstName = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("first_name", "first_name", reader)
                2 -> homes = listOfHomeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("homes", "homes",
                        reader)
                3 -> lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("last_name", "last_name",
                        reader)
                4 -> userName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username", "username",
                        reader)
                // Errors for this field report selectedHomeId as the property and selected_home_id
                // as the JSON key.
                5 -> selectedHomeId = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("selectedHomeId", "selected_home_id", reader)
                6 -> contact = contactAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contact", "contact",
                        reader)
                7 -> session = sessionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("session", "session",
                        reader)
                8 -> cancellationRequest =
                        nullableCancellationRequestAdapter.fromJson(reader)
                9 -> paymentMethod = nullablePaymentMethodAdapter.fromJson(reader)
                10 -> accountResolutionUrl = nullableStringAdapter.fromJson(reader)
                11 -> alcoholVerifiedDate =
                        nullableZonedDateTimeAtDateAdapter.fromJson(reader)
                12 -> alcoholVerified = nullableBooleanAdapter.fromJson(reader)
                13 -> installationAppointment = nullableInstallationAppointmentAdapter.fromJson(reader)
            }
        }
        // Required fields are checked only after the closing brace, in constructor order, so when
        // both id and homes are absent the error names id.
        reader.endObject()
        return UserProfile(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                first_name = firstName ?: throw Util.missingProperty("first_name", "first_name", reader),
                homes = homes ?: throw Util.missingProperty("homes", "homes", reader),
                last_name = lastName ?: throw Util.missingProperty("last_name", "last_name", reader),
                username = userName ?: throw Util.missingProperty("username", "username", reader),
                selectedHomeId = selectedHomeId ?:
                        throw Util.missingProperty("selectedHomeId", "selected_home_id", reader),
                contact = contact ?: throw Util.missingProperty("contact", "contact", reader),
                session = session ?: throw Util.missingProperty("session", "session", reader),
                cancellationRequest = cancellationRequest,
                paymentMethod = paymentMethod,
                accountResolutionURL = accountResolutionUrl,
                alcoholVerifiedDate = alcoholVerifiedDate,
                alcoholVerified = alcoholVerified,
                installationAppointment = installationAppointment
        )
    }

    /**
     * Writes keys in the order of options. Every field except installation_appointment gets its
     * name written even when its value is null, and the writer then receives that null.
     */
    override fun toJson(writer: JsonWriter, value: UserProfile?) {
        // A null profile is rejected rather than written; wrap the adapter with nullSafe() to
        // allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("first_name")
        stringAdapter.toJson(writer, value.first_name)
        writer.name("homes")
        listOfHomeAdapter.toJson(writer, value.homes)
        writer.name("last_name")
        stringAdapter.toJson(writer, value.last_name)
        writer.name("username")
        stringAdapter.toJson(writer, value.username)
        writer.name("selected_home_id")
        stringAdapter.toJson(writer, value.selectedHomeId)
        writer.name("contact")
        contactAdapter.toJson(writer, value.contact)
        writer.name("session")
        sessionAdapter.toJson(writer, value.session)
        writer.name("cancellation_request")
        nullableCancellationRequestAdapter.toJson(writer, value.cancellationRequest)
        writer.name("payment_method")
        nullablePaymentMethodAdapter.toJson(writer, value.paymentMethod)
        writer.name("account_resolution_url")
        nullableStringAdapter.toJson(writer, value.accountResolutionURL)
        writer.name("alcohol_verified_ts")
        nullableZonedDateTimeAtDateAdapter.toJson(writer, value.alcoholVerifiedDate)
        writer.name("alcohol_verified")
        nullableBooleanAdapter.toJson(writer, value.alcoholVerified)
        // This key is left out entirely when there is no appointment, so the lazy adapter is never
        // built just to write a profile without one.
        if (value.installationAppointment != null) {
            writer.name("installation_appointment")
            nullableInstallationAppointmentAdapter.toJson(writer, value.installationAppointment)
        }
        writer.endObject()
    }
}
