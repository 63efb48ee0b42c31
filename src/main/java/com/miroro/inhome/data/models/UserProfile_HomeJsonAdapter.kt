/*
 * Converts UserProfile.Home to and from a JSON object with eight required and four optional
 * properties. fromJson gathers values into nullable locals while it scans keys, then checks the
 * required ones while building Home. A required key can therefore fail in two ways: as an explicit
 * JSON null during the scan, or as an absent key after endObject. Nested adapters are fetched once
 * from the given Moshi and shared between properties of the same type, and the install date
 * adapter also carries the Date qualifier. toJson writes all twelve keys in options order.
 */
package com.miroro.inhome.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.miroro.inhome.data.models.annotations.Date
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types as TypeUtils
import com.squareup.moshi.internal.Util
import org.threeten.bp.ZonedDateTime

public class UserProfile_HomeJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserProfile.Home>() {
  /**
   * Each position here is the selectName index used by fromJson's when. Several JSON names differ
   * from their property names; for example, install_completed feeds installationState and
   * full_address feeds fullAddress.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "hub_ids", "display_name",
      "install_completed", "customer_setup_state", "is_alcohol_available", "delivery_details",
      "install_completed_date", "full_address", "is_eligible", "address",
      "alcohol_delivery_service_type")

  /**
   * Non-null String adapter shared by id, display_name and full_address. fromJson rejects a null
   * result from it at each call.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val listOfIntAdapter: JsonAdapter<List<Int>> =
      moshi.adapter(TypeUtils.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "hub_ids")

  /**
   * Shared by install_completed and is_eligible, both required.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "installationState")

  private val setUpStateAdapter: JsonAdapter<UserProfile.SetUpState> =
      moshi.adapter(UserProfile.SetUpState::class.java, emptySet(), "setup_state")

  /**
   * Uses the boxed Boolean so is_alcohol_available can stay null, unlike the two required
   * booleans.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isAlcoholAvailable")

  private val nullableDeliveryDetailAdapter: JsonAdapter<UserProfile.DeliveryDetail?> =
      moshi.adapter(UserProfile.DeliveryDetail::class.java, emptySet(), "delivery_details")

  /**
   * Requested with the Date qualifier, so the Moshi instance needs an adapter for ZonedDateTime
   * under that annotation. Without one, Moshi's lookup fails here, when this adapter is
   * constructed.
   */
  private val nullableZonedDateTimeAtDateAdapter: JsonAdapter<ZonedDateTime?> =
      moshi.adapter(ZonedDateTime::class.java, setOf(Date()), "installationCompleteDate")

  private val addressAdapter: JsonAdapter<UserProfile.Address> =
      moshi.adapter(UserProfile.Address::class.java, emptySet(), "address")

  private val nullableAlcoholServiceTypeAdapter: JsonAdapter<AlcoholServiceType?> =
      moshi.adapter(AlcoholServiceType::class.java, emptySet(), "alcoholServiceType")

  public override fun fromJson(reader: JsonReader): UserProfile.Home {
    var id: String? = null
    var hub_ids: List<Int>? = null
    var display_name: String? = null
    var installationState: Boolean? = null
    var setup_state: UserProfile.SetUpState? = null
    var isAlcoholAvailable: Boolean? = null
    var delivery_details: UserProfile.DeliveryDetail? = null
    var installationCompleteDate: ZonedDateTime? = null
    var fullAddress: String? = null
    var isEligible: Boolean? = null
    var address: UserProfile.Address? = null
    var alcoholServiceType: AlcoholServiceType? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The Elvis throw reports a key that is present but holds JSON null, naming both the
        // property and the JSON key. An absent key is caught later by missingProperty.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        1 -> hub_ids = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "hub_ids", "hub_ids", reader)
        2 -> display_name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "display_name", "display_name", reader)
        3 -> installationState = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("installationState", "install_completed", reader)
        4 -> setup_state = setUpStateAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("setup_state", "customer_setup_state", reader)
        // Optional keys accept JSON null and simply store null.
        5 -> isAlcoholAvailable = nullableBooleanAdapter.fromJson(reader)
        6 -> delivery_details = nullableDeliveryDetailAdapter.fromJson(reader)
        7 -> installationCompleteDate = nullableZonedDateTimeAtDateAdapter.fromJson(reader)
        8 -> fullAddress = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "fullAddress", "full_address", reader)
        9 -> isEligible = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "isEligible", "is_eligible", reader)
        10 -> address = addressAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "address", "address", reader)
        11 -> alcoholServiceType = nullableAlcoholServiceTypeAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required arguments are checked in parameter order, so only the first absent one is reported.
    // For example, a body lacking both hub_ids and address throws for hub_ids. Optional properties
    // are passed exactly as read, null when absent, so no constructor default takes effect for
    // them.
    return UserProfile.Home(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        hub_ids = hub_ids ?: throw Util.missingProperty("hub_ids", "hub_ids", reader),
        display_name = display_name ?: throw Util.missingProperty("display_name",
            "display_name", reader),
        installationState = installationState ?: throw Util.missingProperty(
            "installationState", "install_completed", reader),
        setup_state = setup_state ?: throw Util.missingProperty("setup_state",
            "customer_setup_state", reader),
        isAlcoholAvailable = isAlcoholAvailable,
        delivery_details = delivery_details,
        installationCompleteDate = installationCompleteDate,
        fullAddress = fullAddress ?: throw Util.missingProperty("fullAddress",
            "full_address", reader),
        isEligible = isEligible ?: throw Util.missingProperty("isEligible",
            "is_eligible", reader),
        address = address ?: throw Util.missingProperty("address", "address", reader),
        alcoholServiceType = alcoholServiceType
    )
  }

  /**
   * Throws on a null Home. Required values go through non-null adapters, and optional ones through
   * nullable adapters that may write JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: UserProfile.Home?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("hub_ids")
    listOfIntAdapter.toJson(writer, value_.hub_ids)
    writer.name("display_name")
    stringAdapter.toJson(writer, value_.display_name)
    writer.name("install_completed")
    booleanAdapter.toJson(writer, value_.installationState)
    writer.name("customer_setup_state")
    setUpStateAdapter.toJson(writer, value_.setup_state)
    writer.name("is_alcohol_available")
    nullableBooleanAdapter.toJson(writer, value_.isAlcoholAvailable)
    writer.name("delivery_details")
    nullableDeliveryDetailAdapter.toJson(writer, value_.delivery_details)
    writer.name("install_completed_date")
    // Written through the same Date-qualified adapter that reads install_completed_date.
    nullableZonedDateTimeAtDateAdapter.toJson(writer, value_.installationCompleteDate)
    writer.name("full_address")
    stringAdapter.toJson(writer, value_.fullAddress)
    writer.name("is_eligible")
    booleanAdapter.toJson(writer, value_.isEligible)
    writer.name("address")
    addressAdapter.toJson(writer, value_.address)
    writer.name("alcohol_delivery_service_type")
    nullableAlcoholServiceTypeAdapter.toJson(writer, value_.alcoholServiceType)
    writer.endObject()
  }

  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("UserProfile.Home").append(')') }
}
