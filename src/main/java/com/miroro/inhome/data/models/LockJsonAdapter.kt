/*
 * Converts a Lock to and from a JSON object with snake_case keys. fromJson matches each key
 * against a fixed options table by index and reads it with a per-type adapter built once in the
 * constructor. It collects the values into nullable locals, and only after the object ends does it
 * build the Lock, throwing for required fields that never appeared. toJson writes the same keys
 * with the same adapters, so a written Lock reads back through fromJson. The keys, the option
 * indices and the when branches must stay in step.
 */
package com.miroro.inhome.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.miroro.inhome.data.BatteryInformation
import com.miroro.inhome.data.models.annotations.Date
import com.miroro.inhome.data.models.annotations.LockCategory
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import org.threeten.bp.ZonedDateTime

/**
 * The Moshi instance is used only to look up delegate adapters during construction; afterwards the
 * class holds just those adapters and the options table.
 */
class LockJsonAdapter(
moshi: Moshi
): JsonAdapter<Lock>() {
    /**
     * selectName returns a key's position in this list, so "id" is 0 and "manufacturer_id" is 23;
     * inserting, removing or reordering an entry shifts every later index and must be mirrored in
     * the when branches of fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "device_category",
        "display_name",
        "home_id",
        "hub_id",
        "hub_status",
        "is_default",
        "location",
        "location_name",
        "location_note",
        "model",
        "last_event_source",
        "last_event_timestamp",
        "state",
        "status",
        "partnership",
        "troubleshooting_info",
        "error",
        "battery_info",
        "keypad_code",
        "needs_activation",
        "firmware_info",
        "ble_id",
        "manufacturer_id",
    )

    /**
     * There is one delegate per distinct type and qualifier, shared by every field of that type;
     * for example, stringAdapter reads both display_name and location. The third argument is the
     * name Moshi reports in lookup errors.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "id"
    )
    private val categoryAtLockCategoryAdapter: JsonAdapter<Lock.Category> = moshi.adapter(
        Lock.Category::class.java,
        setOf(LockCategory()),
        "device_category"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "display_name"
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "home_id"
    )
    /**
     * Looked up by the boxed Integer type, whose adapter accepts JSON null and returns null;
     * intAdapter uses the primitive type for the required id.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "hub_id"
    )
    private val nullableHubStatusAdapter: JsonAdapter<HubStatus?> = moshi.adapter(
        HubStatus::class.java,
        emptySet(),
        "hub_status"
    )
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "is_default"
    )
    private val nullableZonedDateTimeAtDateAdapter: JsonAdapter<ZonedDateTime?> = moshi.adapter(
        ZonedDateTime::class.java,
        setOf(Date()),
        "last_event_timestamp"
    )
    private val lockStateAdapter: JsonAdapter<LockState> = moshi.adapter(
        LockState::class.java,
        emptySet(),
        "state"
    )
    private val lockStatusAdapter: JsonAdapter<LockStatus> = moshi.adapter(
        LockStatus::class.java,
        emptySet(),
        "status"
    )
    private val nullableTroubleshootingInfoAdapter: JsonAdapter<TroubleshootingInfo?> = moshi.adapter(
        TroubleshootingInfo::class.java,
        emptySet(),
        "troubleshootingInfo"
    )
    private val nullableLockErrorAdapter: JsonAdapter<LockError?> = moshi.adapter(
        LockError::class.java,
        emptySet(),
        "error"
    )
    private val nullableBatteryInformationAdapter: JsonAdapter<BatteryInformation?> = moshi.adapter(
        BatteryInformation::class.java,
        emptySet(),
        "batteryInfo"
    )
    /**
     * Boxed Boolean again, so needs_activation may be null, while booleanAdapter for is_default
     * uses the primitive type.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "needsActivation"
    )
    private val nullableFirmwareInfoAdapter: JsonAdapter<FirmwareInfo?> = moshi.adapter(
        FirmwareInfo::class.java,
        emptySet(),
        "firmwareInfo"
    )

    override fun toString(): String {
        return "GeneratedJsonAdapter(Lock)"
    }

    /**
     * Fields may arrive in any order, and unknown keys are skipped. A required field that is
     * present but null throws at once with unexpectedNull; one that is absent throws after
     * endObject with missingProperty. For example, {"id":5} alone fails on device_category, the
     * first required field checked after id. If a key repeats, the later value overwrites the
     * earlier one.
     */
    override fun fromJson(reader: JsonReader): Lock {
        reader.beginObject()


        // Every local starts null, so for optional fields null means either not present or present
        // as JSON null; only the required fields tell these apart, through the two kinds of throw.
        var id: Int? = null
        var device_category: Lock.Category? = null
        var display_name: String? = null
        var home_id: String? = null
        var hub_id: Int? = null
        var hub_status: HubStatus? = null
        var is_default: Boolean? = null
        var location: String? = null
        var location_name: String? = null
        var location_note: String? = null
        var model: String? = null
        var last_event_source: String? = null
        var last_event_timestamp: ZonedDateTime? = null
        var state: LockState? = null
        var status: LockStatus? = null
        var partnership: String? = null
        var troubleshootingInfo: TroubleshootingInfo? = null
        var lockError: LockError? = null
        var batteryInfo: BatteryInformation? = null
        var keypadCode: String? = null
        var needsActivation: Boolean? = null
        var firmwareInfo: FirmwareInfo? = null
        var bleId: String? = null
        var manufacturerId: String? = null

        while (reader.hasNext()) {
            // A key missing from options gives -1; any other result is that key's index in
            // options.
            when (reader.selectName(options)) {
                 -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                     reader.skipValue()
                }
                0 -> {
                    id = intAdapter.fromJson(reader)
                    // Null is rejected as soon as it is read, so the error names this field
                    // instead of surfacing later as a missing property.
                    id ?: throw Util.unexpectedNull(
                        "id", "id", reader
                        )
                }
                1 -> {
                    device_category = categoryAtLockCategoryAdapter.fromJson(reader)
                    device_category ?: throw Util.unexpectedNull(
                        "device_category", "device_category", reader
                        )
                }
                2 -> {
                    display_name = stringAdapter.fromJson(reader)
                    display_name ?: throw Util.unexpectedNull(
                        "display_name", "display_name", reader
                        )
                }
                // Optional fields accept JSON null and keep null, which is the same result as an
                // absent key.
                3 -> home_id = nullableStringAdapter.fromJson(reader)
                4 -> { hub_id = nullableIntAdapter.fromJson(reader)}
                5 -> { hub_status = nullableHubStatusAdapter.fromJson(reader)}
                6 -> {
                    is_default = booleanAdapter.fromJson(reader)
                    is_default ?: throw Util.unexpectedNull(
                        "is_default", "is_default", reader
                        )
                }
                7 -> {
                    location = stringAdapter.fromJson(reader)
                    location ?: throw Util.unexpectedNull(
                        "location", "location", reader
                        )
                }
                8 -> { location_name = nullableStringAdapter.fromJson(reader)}
                9 -> { location_note = nullableStringAdapter.fromJson(reader)}
                10 -> { model = nullableStringAdapter.fromJson(reader)}
                11 -> { last_event_source = nullableStringAdapter.fromJson(reader) }
                12 -> { last_event_timestamp =
                    nullableZonedDateTimeAtDateAdapter.fromJson(reader)
                }
                13 -> {
                    state = lockStateAdapter.fromJson(reader)
                    state ?: throw Util.unexpectedNull(
                        "state", "state", reader
                        )
                }
                14 -> {
                    status = lockStatusAdapter.fromJson(reader)
                    status ?: throw Util.unexpectedNull(
                        "status", "status", reader
                        )
                }
                15 -> {
                    partnership = nullableStringAdapter.fromJson(reader)
                }
                16 -> {
                    troubleshootingInfo = nullableTroubleshootingInfoAdapter.fromJson(reader)
                }
                // The JSON key "error" fills the local lockError, which is passed to Lock as
                // error.
                17 -> {
                    lockError = nullableLockErrorAdapter.fromJson(reader)
                }
                18 -> {
                    batteryInfo = nullableBatteryInformationAdapter.fromJson(reader)
                }
                19 -> {
                    keypadCode = nullableStringAdapter.fromJson(reader)
                }
                20 -> {
                    needsActivation = nullableBooleanAdapter.fromJson(reader)
                }
                21 -> {
                    firmwareInfo = nullableFirmwareInfoAdapter.fromJson(reader)
                }
                22 -> {
                    bleId = nullableStringAdapter.fromJson(reader)
                }
                23 -> {
                    manufacturerId = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        // Consumes the closing brace; the missing-property checks run only after this, so they
        // fire once the whole object has been read.
        reader.endObject()

        // Each required field is unwrapped with ?:, so Lock receives non-null values; optional
        // fields pass straight through, possibly null.
        return Lock(
            id = id ?: throw Util.missingProperty(
                "id", "id", reader
                ),
            device_category = device_category ?: throw Util.missingProperty(
                "device_category", "device_category", reader
                ),
            display_name = display_name ?: throw Util.missingProperty(
                "display_name", "display_name", reader
                ),
            home_id = home_id,
            hub_id = hub_id,
            hub_status = hub_status,
            is_default = is_default ?: throw Util.missingProperty(
                "is_default", "is_default", reader
                ),
            location = location ?: throw Util.missingProperty(
                "location", "location", reader
                ),
            location_name = location_name,
            location_note = location_note,
            model = model,
            last_event_source = last_event_source,
            last_event_timestamp = last_event_timestamp,
            state = state ?: throw Util.missingProperty(
                "state", "state", reader
                ),
            status = status ?: throw Util.missingProperty(
                "status", "status", reader
                ),
            partnership = partnership,
            troubleshootingInfo = troubleshootingInfo,
            error = lockError,
            batteryInfo = batteryInfo,
            keypadCode = keypadCode,
            needsActivation = needsActivation,
            firmwareInfo = firmwareInfo,
            bleId = bleId,
            manufacturerId = manufacturerId
        )
    }

    /**
     * Writes all 24 keys in options order, using the same names fromJson reads. Nullable fields
     * are handed to their adapters as null rather than skipped, so whether those keys appear in
     * the output depends on how the writer handles null values.
     */
    override fun toJson(writer: JsonWriter, value_: Lock?) {
        // A null Lock is refused here; callers that may hold null wrap this adapter with
        // nullSafe(), which writes null itself before delegating.
        value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("device_category")
        categoryAtLockCategoryAdapter.toJson(writer, value_.device_category)
        writer.name("display_name")
        stringAdapter.toJson(writer, value_.display_name)
        writer.name("home_id")
        nullableStringAdapter.toJson(writer, value_.home_id)
        writer.name("hub_id")
        nullableIntAdapter.toJson(writer, value_.hub_id)
        writer.name("hub_status")
        nullableHubStatusAdapter.toJson(writer, value_.hub_status)
        writer.name("is_default")
        booleanAdapter.toJson(writer, value_.is_default)
        writer.name("location")
        stringAdapter.toJson(writer, value_.location)
        writer.name("location_name")
        nullableStringAdapter.toJson(writer, value_.location_name)
        writer.name("location_note")
        nullableStringAdapter.toJson(writer, value_.location_note)
        writer.name("model")
        nullableStringAdapter.toJson(writer, value_.model)
        writer.name("last_event_source")
        nullableStringAdapter.toJson(writer, value_.last_event_source)
        writer.name("last_event_timestamp")
        nullableZonedDateTimeAtDateAdapter.toJson(writer, value_.last_event_timestamp)
        writer.name("state")
        lockStateAdapter.toJson(writer, value_.state)
        writer.name("status")
        lockStatusAdapter.toJson(writer, value_.status)
        writer.name("partnership")
        nullableStringAdapter.toJson(writer, value_.partnership)
        writer.name("troubleshooting_info")
        nullableTroubleshootingInfoAdapter.toJson(writer, value_.troubleshootingInfo)
        writer.name("error")
        nullableLockErrorAdapter.toJson(writer, value_.error)
        writer.name("battery_info")
        nullableBatteryInformationAdapter.toJson(writer, value_.batteryInfo)
        writer.name("keypad_code")
        nullableStringAdapter.toJson(writer, value_.keypadCode)
        writer.name("needs_activation")
        nullableBooleanAdapter.toJson(writer, value_.needsActivation)
        writer.name("firmware_info")
        nullableFirmwareInfoAdapter.toJson(writer, value_.firmwareInfo)
        writer.name("ble_id")
        nullableStringAdapter.toJson(writer, value_.bleId)
        writer.name("manufacturer_id")
        nullableStringAdapter.toJson(writer, value_.manufacturerId)
        writer.endObject()
    }
}
