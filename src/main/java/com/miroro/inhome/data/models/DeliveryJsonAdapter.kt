/*
 * Moshi JsonAdapter that converts Delivery objects to and from a JSON object with nineteen named
 * fields. The constructor asks Moshi for one delegate adapter per distinct property type and
 * reuses each one for every field of that type; all five timestamps go through a ZonedDateTime
 * adapter chosen by the Date qualifier. fromJson gathers values into locals while walking the
 * object, then constructs Delivery once the object closes. id, fulfillment_type, home and order
 * are required, and the others may be null or absent. toJson emits the names in the same order as
 * the read options.
 */
package com.miroro.inhome.data.models

import com.miroro.inhome.data.models.annotations.Date

import com.squareup.moshi.JsonWriter

import org.threeten.bp.ZonedDateTime

/**
 * JSON converter (for Moshi) for [Delivery].
 */
public class DeliveryJsonAdapter(moshi: com.squareup.moshi.Moshi): com.squareup.moshi.JsonAdapter<Delivery>() {
  /**
   * Most keys are snake_case, but completionShownToUser and updateTime are camelCase, and toJson
   * uses the same spellings. The list position is the index that selectName returns, so reordering
   * it breaks the when branches.
   */
  private val options: com.squareup.moshi.JsonReader.Options =
      com.squareup.moshi.JsonReader.Options.of("id", "status", "fulfillment_type",
      "customer_delivery_info", "estimated_arrival_date", "last_delivery_event_date",
      "order_change_cutoff_date", "visit_completed_datetime", "item_count", "home", "order",
      "associate_info", "video_info", "return_status", "completionShownToUser", "contains_alcohol",
      "alcohol_delivered", "alcohol_code", "updateTime")

  /**
   * Used only for the required id; item_count uses the boxed nullableIntAdapter so that it can
   * hold null.
   */
  private val intAdapter: com.squareup.moshi.JsonAdapter<Int>

  private val nullableDeliveryStatusAdapter: com.squareup.moshi.JsonAdapter<DeliveryStatus?>

  private val fulfillmentTypeAdapter: com.squareup.moshi.JsonAdapter<FulfillmentType>

  private val nullableCustomerDeliveryInfoAdapter: com.squareup.moshi.JsonAdapter<CustomerDeliveryInfo?>

  private val nullableZonedDateTimeAtDateAdapter: com.squareup.moshi.JsonAdapter<ZonedDateTime?>

  private val nullableIntAdapter: com.squareup.moshi.JsonAdapter<Int?>

  private val deliveryHomeAdapter: com.squareup.moshi.JsonAdapter<DeliveryHome>

  private val orderAdapter: com.squareup.moshi.JsonAdapter<Order>

  private val nullableAssociateInfoAdapter: com.squareup.moshi.JsonAdapter<AssociateInfo?>

  private val nullableVideoInfoAdapter: com.squareup.moshi.JsonAdapter<VideoInfo?>

  private val nullableReturnStatusAdapter: com.squareup.moshi.JsonAdapter<ReturnStatus?>

  /**
   * Shared by completionShownToUser, containsAlcohol and alcoholDelivered.
   */
  private val nullableBooleanAdapter: com.squareup.moshi.JsonAdapter<Boolean?>

  private val nullableStringAdapter: com.squareup.moshi.JsonAdapter<String?>

  init {
    val emptySet = kotlin.collections.emptySet<Annotation>()

    this.intAdapter = moshi.adapter(Int::class.java, emptySet, "id")

    this.nullableDeliveryStatusAdapter = moshi.adapter(DeliveryStatus::class.java, emptySet, "status")

    this.fulfillmentTypeAdapter = moshi.adapter(FulfillmentType::class.java, emptySet,
        "fulfillment_type")

    this.nullableCustomerDeliveryInfoAdapter =
        moshi.adapter(CustomerDeliveryInfo::class.java, emptySet, "customerDeliveryInfo")

    // The Date qualifier makes Moshi look up a ZonedDateTime adapter registered with that
    // annotation. If none is registered, Moshi.adapter throws while this adapter is being
    // constructed.
    this.nullableZonedDateTimeAtDateAdapter =
        moshi.adapter(ZonedDateTime::class.java, kotlin.collections.setOf(Date()), "estimatedArrivalDate")

    // javaObjectType requests the boxed Integer type, so null is a legal item_count.
    this.nullableIntAdapter = moshi.adapter(Int::class.javaObjectType, emptySet, "item_count")

    this.deliveryHomeAdapter = moshi.adapter(DeliveryHome::class.java, emptySet, "home")

    this.orderAdapter = moshi.adapter(Order::class.java, emptySet, "order")

    this.nullableAssociateInfoAdapter = moshi.adapter(AssociateInfo::class.java, emptySet,
        "associateInfo")

    this.nullableVideoInfoAdapter = moshi.adapter(VideoInfo::class.java, emptySet, "video_info")

    this.nullableReturnStatusAdapter = moshi.adapter(ReturnStatus::class.java, emptySet,
        "returnStatus")

    // The boxed Boolean type lets the three flag fields hold null.
    this.nullableBooleanAdapter = moshi.adapter(Boolean::class.javaObjectType, emptySet,
        "completionShownToUser")

    this.nullableStringAdapter = moshi.adapter(String::class.java, emptySet, "alcoholCode")
  }

  override fun fromJson(reader: com.squareup.moshi.JsonReader): Delivery {
    // Every local starts as null, which lets the construction step tell a required field that
    // never appeared from one that was read.
    var id: Int? = null
    var status: DeliveryStatus? = null
    var fulfillment_type: FulfillmentType? = null
    var customerDeliveryInfo: CustomerDeliveryInfo? = null
    var estimatedArrivalDate: ZonedDateTime? = null
    var lastDeliveryEventDate: ZonedDateTime? = null
    var orderChangeCutoffDate: ZonedDateTime? = null
    var visitCompleted: ZonedDateTime? = null
    var item_count: Int? = null
    var home: DeliveryHome? = null
    var order: Order? = null
    var associateInfo: AssociateInfo? = null
    var video_info: VideoInfo? = null
    var returnStatus: ReturnStatus? = null
    var completionShownToUser: Boolean? = null
    var containsAlcohol: Boolean? = null
    var alcoholDelivered: Boolean? = null
    var alcoholCode: String? = null
    var updateTime: ZonedDateTime? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for a required field fails at once with unexpectedNull, which
        // names the field and the reader's path.
        0 -> id = intAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("id", "id", reader)
        // Nullable fields such as status accept JSON null and stay null when the key is absent.
        1 -> status = nullableDeliveryStatusAdapter.fromJson(reader)
        2 -> fulfillment_type = fulfillmentTypeAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("fulfillment_type", "fulfillment_type", reader)
        3 -> customerDeliveryInfo = nullableCustomerDeliveryInfoAdapter.fromJson(reader)
        4 -> estimatedArrivalDate = nullableZonedDateTimeAtDateAdapter.fromJson(reader)
        5 -> lastDeliveryEventDate = nullableZonedDateTimeAtDateAdapter.fromJson(reader)
        6 -> orderChangeCutoffDate = nullableZonedDateTimeAtDateAdapter.fromJson(reader)
        // The key visit_completed_datetime is held in visitCompleted and passed to Delivery as
        // visitCompletedDate.
        7 -> visitCompleted = nullableZonedDateTimeAtDateAdapter.fromJson(reader)
        8 -> item_count = nullableIntAdapter.fromJson(reader)
        9 -> home = deliveryHomeAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("home", "home", reader)
        10 -> order = orderAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("order", "order", reader)
        11 -> associateInfo = nullableAssociateInfoAdapter.fromJson(reader)
        12 -> video_info = nullableVideoInfoAdapter.fromJson(reader)
        13 -> returnStatus = nullableReturnStatusAdapter.fromJson(reader)
        14 -> completionShownToUser = nullableBooleanAdapter.fromJson(reader)
        15 -> containsAlcohol = nullableBooleanAdapter.fromJson(reader)
        16 -> alcoholDelivered = nullableBooleanAdapter.fromJson(reader)
        17 -> alcoholCode = nullableStringAdapter.fromJson(reader)
        // updateTime goes through the same Date-qualified adapter as the other timestamps.
        18 -> updateTime = nullableZonedDateTimeAtDateAdapter.fromJson(reader)
      }
    }
    // The whole object must be consumed before construction, so any missingProperty error below is
    // raised with the reader already past this object.
    reader.endObject()
    // Required fields are checked in argument order. For example, an object with id,
    // fulfillment_type and home but no order passes the first three checks and then throws
    // missingProperty for order.
    return Delivery(
        id = id ?: throw com.squareup.moshi.internal.Util.missingProperty("id", "id", reader),
        status = status,
        fulfillment_type = fulfillment_type ?: throw com.squareup.moshi.internal.Util.missingProperty("fulfillment_type", "fulfillment_type", reader),
        customerDeliveryInfo = customerDeliveryInfo,
        estimatedArrivalDate = estimatedArrivalDate,
        lastDeliveryEventDate = lastDeliveryEventDate,
        orderChangeCutoffDate = orderChangeCutoffDate,
        visitCompletedDate = visitCompleted,
        item_count = item_count,
        home = home ?: throw com.squareup.moshi.internal.Util.missingProperty("home", "home", reader),
        order = order ?: throw com.squareup.moshi.internal.Util.missingProperty("order", "order", reader),
        associateInfo = associateInfo,
        video_info = video_info,
        returnStatus = returnStatus,
        completionShownToUser = completionShownToUser,
        containsAlcohol = containsAlcohol,
        alcoholDelivered = alcoholDelivered,
        alcoholCode = alcoholCode,
        updateTime = updateTime
    )
  }

  override fun toJson(writer: JsonWriter, value_: Delivery?) {
    // A bare null is rejected here; callers that need to write a nullable Delivery must wrap this
    // adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Names written here mirror the read options, so output from toJson can be read back through
    // fromJson.
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("status")
    nullableDeliveryStatusAdapter.toJson(writer, value_.status)
    writer.name("fulfillment_type")
    fulfillmentTypeAdapter.toJson(writer, value_.fulfillment_type)
    writer.name("customer_delivery_info")
    nullableCustomerDeliveryInfoAdapter.toJson(writer, value_.customerDeliveryInfo)
    writer.name("estimated_arrival_date")
    nullableZonedDateTimeAtDateAdapter.toJson(writer, value_.estimatedArrivalDate)
    writer.name("last_delivery_event_date")
    nullableZonedDateTimeAtDateAdapter.toJson(writer, value_.lastDeliveryEventDate)
    writer.name("order_change_cutoff_date")
    nullableZonedDateTimeAtDateAdapter.toJson(writer, value_.orderChangeCutoffDate)
    // visitCompletedDate is written under visit_completed_datetime, the same key that fromJson
    // reads.
    writer.name("visit_completed_datetime")
    nullableZonedDateTimeAtDateAdapter.toJson(writer, value_.visitCompletedDate)
    writer.name("item_count")
    nullableIntAdapter.toJson(writer, value_.item_count)
    writer.name("home")
    deliveryHomeAdapter.toJson(writer, value_.home)
    writer.name("order")
    orderAdapter.toJson(writer, value_.order)
    writer.name("associate_info")
    nullableAssociateInfoAdapter.toJson(writer, value_.associateInfo)
    writer.name("video_info")
    nullableVideoInfoAdapter.toJson(writer, value_.video_info)
    writer.name("return_status")
    nullableReturnStatusAdapter.toJson(writer, value_.returnStatus)
    writer.name("completionShownToUser")
    nullableBooleanAdapter.toJson(writer, value_.completionShownToUser)
    writer.name("contains_alcohol")
    nullableBooleanAdapter.toJson(writer, value_.containsAlcohol)
    writer.name("alcohol_delivered")
    nullableBooleanAdapter.toJson(writer, value_.alcoholDelivered)
    writer.name("alcohol_code")
    nullableStringAdapter.toJson(writer, value_.alcoholCode)
    writer.name("updateTime")
    nullableZonedDateTimeAtDateAdapter.toJson(writer, value_.updateTime)
    writer.endObject()
  }

  /**
   * Identifies this adapter when printed; 40 is only the builder's initial capacity.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("Delivery").append(')')
  }
}
