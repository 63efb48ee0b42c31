/*
 * Turns model objects into JSON or plain strings and back, so that structured values can be stored
 * as single text values. One Moshi instance, built with custom adapters followed by a reflective
 * Kotlin factory, backs a set of adapters that are each created lazily on first use. The paired
 * to/from functions read those adapters through `.value`, and most of them turn null input into
 * null output without touching Moshi. A few enum-like types skip JSON and use fixed string tables
 * written out in `when` blocks.
 */
package com.miroro.inhome.data

import com.squareup.moshi.Moshi
import com.miroro.inhome.data.models.AssociateInfo
import com.miroro.inhome.data.models.CustomerDeliveryInfo
import com.miroro.inhome.data.models.DeliveryHome
import com.miroro.inhome.data.models.DeliveryStatus
import com.miroro.inhome.data.models.FirmwareInfo
import com.miroro.inhome.data.models.FulfillmentService
import com.miroro.inhome.data.models.FulfillmentType
import com.miroro.inhome.data.models.HubStatus
import com.miroro.inhome.data.models.Lock
import com.miroro.inhome.data.models.LockError
import com.miroro.inhome.data.models.LockState
import com.miroro.inhome.data.models.LockStatus
import com.miroro.inhome.data.models.Order
import com.miroro.inhome.data.models.OrderCancellation
import com.miroro.inhome.data.models.OrderItem
import com.miroro.inhome.data.models.OrderSubstitution
import com.miroro.inhome.data.models.ReturnStatus
import com.miroro.inhome.data.models.TroubleshootingInfo
import com.miroro.inhome.data.models.UserProfile
import com.miroro.inhome.data.models.VideoInfo
import com.miroro.inhome.data.models.adapters.CancellationRequestAdapter
import com.miroro.inhome.data.models.adapters.FulfillmentTypeAdapter
import com.miroro.inhome.data.models.adapters.HubStatusAdapter
import com.miroro.inhome.data.models.adapters.LockCategoryAdapter
import com.miroro.inhome.data.models.adapters.LockCategoryAdapterV2
import com.miroro.inhome.data.models.adapters.LockStateAdapter
import com.miroro.inhome.data.models.adapters.LockStatusAdapter
import com.miroro.inhome.data.models.adapters.OrderItemStatusAdapter
import com.miroro.inhome.data.models.adapters.PaymentMethodAdapter
import com.miroro.inhome.data.models.adapters.SetUpStateAdapter
import com.miroro.inhome.data.models.adapters.UnitOfMeasureAdapter
import com.miroro.inhome.data.models.adapters.VideoStatusAdapter
import com.miroro.inhome.data.models.adapters.ZonedDateTimeAdapter
import com.miroro.inhome.data.models.extensions.toISOString
import com.miroro.inhome.data.models.extensions.toZonedDateTimeFromISOString
import com.squareup.moshi.Types as TypeUtils
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory as AdapterFactory
import org.threeten.bp.ZonedDateTime

@Suppress("RedundantNullableReturnType")
internal class DatabaseTypeConverters {
    /**
     * Moshi checks added adapters in the order they were added. The specific adapters come first
     * so that they win for their types. `KotlinJsonAdapterFactory` goes last as the fallback for
     * any other Kotlin class. If it were added earlier, it could claim types that one of the
     * custom adapters is meant to handle.
     */
    private val moshi = Moshi.Builder()
        .run {
            add(LockCategoryAdapter())
            add(LockCategoryAdapterV2())
            add(SetUpStateAdapter())
            add(PaymentMethodAdapter())
            add(CancellationRequestAdapter())
            add(ZonedDateTimeAdapter())
            add(VideoStatusAdapter())
            add(OrderItemStatusAdapter())
            add(UnitOfMeasureAdapter())
            add(HubStatusAdapter())
            add(LockStateAdapter())
            add(LockStatusAdapter())
            add(FulfillmentTypeAdapter())
            add(AdapterFactory())
            build()
        }

    /**
     * Each adapter is wrapped in Kotlin's default `lazy`, which is synchronized. The adapter is
     * therefore built once per converter instance, on the first `.value` read, not when the class
     * is constructed.
     */
    private val intListAdapter = lazy {
        // `newParameterizedType` keeps the element type that the JVM erases from generics; with
        // `List::class.java` alone, Moshi would not know to read the elements as `String`.
        moshi.adapter<List<String>>(
            TypeUtils.newParameterizedType(
                List::class.java,
                String::class.java
            )
        )
    }

    /**
     * Reads and writes whole JSON arrays of homes; `homeListToJson` and `homeListFromJson` are its
     * only users here.
     */
    private val homeListAdapter = lazy {
        moshi.adapter<List<UserProfile.Home>>(
            TypeUtils.newParameterizedType(
                List::class.java,
                UserProfile.Home::class.java
            )
        )
    }

    private val contactAdapter = lazy {
        moshi.adapter<UserProfile.Contact>(
            UserProfile.Contact::class.java
        )
    }

    private val sessionAdapter = lazy {
        moshi.adapter<UserProfile.Session>(
            UserProfile.Session::class.java
        )
    }

    private val paymentMethodAdapter = lazy {
        moshi.adapter<UserProfile.PaymentMethod>(
            UserProfile.PaymentMethod::class.java
        )
    }

    private val cancellationRequestAdapter = lazy {
        moshi.adapter<UserProfile.CancellationRequest>(
            UserProfile.CancellationRequest::class.java
        )
    }

    /**
     * Handles a list of fulfillment services, so a stored value is a JSON array and not a single
     * object.
     */
    private val fulfillmentServiceAdapter = lazy {
        moshi.adapter<List<FulfillmentService>>(
            TypeUtils.newParameterizedType(
                List::class.java,
                FulfillmentService::class.java
            )
        )
    }

    private val customerDeliverInfoAdapter = lazy {
        moshi.adapter(
            CustomerDeliveryInfo::class.java
        )
    }

    private val deliveryHomeAdapter = lazy {
        moshi.adapter(
            DeliveryHome::class.java
        )
    }

    private val orderAdapter = lazy {
        moshi.adapter(
            Order::class.java
        )
    }

    private val associateInfoAdapter = lazy {
        moshi.adapter(AssociateInfo::class.java)
    }

    private val videoInfoAdapter = lazy {
        moshi.adapter(VideoInfo::class.java)
    }

    /**
     * The order item, cancellation and substitution adapters all target lists, so the stored form
     * is a JSON array of objects.
     */
    private val orderItemAdapter = lazy {
        moshi.adapter<List<OrderItem>>(
            TypeUtils.newParameterizedType(
                List::class.java,
                OrderItem::class.java
            )
        )
    }

    private val orderCancellationAdapter = lazy {
        moshi.adapter<List<OrderCancellation>>(
            TypeUtils.newParameterizedType(
                List::class.java,
                OrderCancellation::class.java
            )
        )
    }

    private val orderSubstitutionAdapter = lazy {
        moshi.adapter<List<OrderSubstitution>>(
            TypeUtils.newParameterizedType(
                List::class.java,
                OrderSubstitution::class.java
            )
        )
    }

    @JvmField val lockCategoryAdapter = lazy {
        moshi.adapter(Lock.Category::class.java)
    }

    @JvmField val hubStatusAdapter = lazy {
        moshi.adapter(HubStatus::class.java)
    }

    @JvmField val lockStateAdapter = lazy {
        moshi.adapter(LockState::class.java)
    }

    @JvmField val lockStatusAdapter = lazy {
        moshi.adapter(LockStatus::class.java)
    }

    private val troubleshootingInfoAdapter = lazy {
        moshi.adapter(TroubleshootingInfo::class.java)
    }

    @JvmField val lockErrorAdapter = lazy {
        moshi.adapter(LockError::class.java)
    }

    @JvmField val batteryInformationAdapter = lazy {
        moshi.adapter(BatteryInformation::class.java)
    }

    @JvmField val firmwareInfoAdapter = lazy {
        moshi.adapter(FirmwareInfo::class.java)
    }

    /**
     * A null object returns null, not the JSON literal `null`; a non-null object is serialized by
     * the lazily built adapter.
     */
    fun troubleshootingInfoToJson(troubleshootingInfo: TroubleshootingInfo?): String? = troubleshootingInfo?.let { troubleshootingInfoAdapter.value.toJson(troubleshootingInfo) }

    /**
     * A null string returns null without parsing. A non-null string is parsed, and Moshi's own
     * result and errors pass straight through.
     */
    fun troubleshootingInfoFromJson(json: String?): TroubleshootingInfo? = json?.let { troubleshootingInfoAdapter.value.fromJson(json) }

    fun videoInfoToJson(videoInfo: VideoInfo?): String? = videoInfo?.let { videoInfoAdapter.value.toJson(videoInfo) }

    fun videoInfoFromJson(json: String?): VideoInfo? = json?.let { videoInfoAdapter.value.fromJson(json) }

    fun associateInfoToJson(associateInfo: AssociateInfo?): String? = associateInfo?.let { associateInfoAdapter.value.toJson(associateInfo) }

    fun associateInfoFromJson(json: String?): AssociateInfo? = json?.let { associateInfoAdapter.value.fromJson(json) }

    /**
     * Reads an ISO-formatted string through the extension function, not through Moshi, so
     * `ZonedDateTimeAdapter` plays no part here.
     */
    @Suppress("unused")
    fun zonedDateTimeFromString(json: String?): ZonedDateTime? {
        return json?.let { it.toZonedDateTimeFromISOString() }
    }

    @Suppress("unused")
    fun zonedDateTimeToString(date: ZonedDateTime?): String? {
        return date?.let { date.toISOString() }
    }

    @Suppress("unused")
    fun orderFromJson(json: String?): Order? {
        return json?.let { orderAdapter.value.fromJson(it) }
    }

    @Suppress("unused")
    fun orderToJson(json: Order?): String? {
        return json?.let { orderAdapter.value.toJson(it) }
    }

    @Suppress("unused")
    fun deliveryHomeFromJson(json: String?): DeliveryHome? {
        return json?.let { deliveryHomeAdapter.value.fromJson(it) }
    }

    @Suppress("unused")
    fun deliveryHomeToJson(json: DeliveryHome?): String? {
        return json?.let { deliveryHomeAdapter.value.toJson(it) }
    }

    @Suppress("unused")
    fun customerDeliveryInfoFromJson(json: String?): CustomerDeliveryInfo? {
        return json?.let { customerDeliverInfoAdapter.value.fromJson(it) }
    }

    @Suppress("unused")
    fun customerDeliveryInfoToJson(json: CustomerDeliveryInfo?): String? {
        return json?.let { customerDeliverInfoAdapter.value.toJson(it) }
    }

    @Suppress("unused")
    fun paymentMethodFromJson(json: String?): UserProfile.PaymentMethod? {
        return json?.let { paymentMethodAdapter.value.fromJson(it) }
    }

    /**
     * Unlike the reader above it, this hands the possibly-null value straight to the adapter with
     * no `let`, so the declared return type is `String` and not `String?`.
     */
    @Suppress("unused")
    fun paymentMethodToJson(json: UserProfile.PaymentMethod?): String {
        return paymentMethodAdapter.value.toJson(json)
    }

    @Suppress("unused")
    fun cancellationRequestFromJson(json: String?): UserProfile.CancellationRequest? {
        return json?.let { cancellationRequestAdapter.value.fromJson(it) }
    }

    /**
     * Follows the same pattern as `paymentMethodToJson`: the nullable argument goes directly to
     * the adapter.
     */
    @Suppress("unused")
    fun cancellationRequestToJson(json: UserProfile.CancellationRequest?): String {
        return cancellationRequestAdapter.value.toJson(json)
    }

    @Suppress("unused")
    fun contactFromJson(json: String?): UserProfile.Contact? {
        return json?.let { contactAdapter.value.fromJson(it) }
    }

    /**
     * Accepts only a non-null contact, while `contactFromJson` can return null; callers must
     * handle a missing contact before writing.
     */
    @Suppress("unused")
    fun contactToJson(json: UserProfile.Contact): String {
        return contactAdapter.value.toJson(json)
    }

    @Suppress("unused")
    fun sessionFromJson(json: String?): UserProfile.Session? {
        return json?.let { sessionAdapter.value.fromJson(it) }
    }

    @Suppress("unused")
    fun sessionToJson(json: UserProfile.Session): String {
        return sessionAdapter.value.toJson(json)
    }

    /**
     * Only the read direction for hub status is defined here; it parses through
     * `HubStatusAdapter`, which is registered in the Moshi chain.
     */
    @Suppress("unused")
    fun hubStatusFromJson(json: String?): HubStatus? {
        return json?.let { hubStatusAdapter.value.fromJson(it) }
    }

    @Suppress("unused")
    fun fulfillmentTypeToString(fulfillmentType: FulfillmentType): String? {
        return fulfillmentType.type
    }

    /**
     * Case-sensitive lookup that never fails: "rx" gives Rx, "og" gives Delivery, and "return"
     * gives Return. Anything else, such as "RX" or "", falls to `Unknown`.
     */
    @Suppress("unused")
    fun fulfillmentTypeFromString(fulfillmentType: String): FulfillmentType {
        return when (fulfillmentType) {
            "rx" -> FulfillmentType.Rx
            "og" -> FulfillmentType.Delivery
            "return" -> FulfillmentType.Return
            else -> FulfillmentType.Unknown
        }
    }

    @Suppress("unused")
    fun deliveryStatusToString(status: DeliveryStatus?): String? {
        return status?.type
    }

    /**
     * Any value not in the table, including null input, gives null and not an error. For example,
     * "on_way" gives OnTheWay, while "on_the_way" gives null.
     */
    @Suppress("unused")
    fun deliveryStatusFromString(status: String?): DeliveryStatus? {
        return when (status) {
            "in_progress" -> DeliveryStatus.InProgress
            "placed" -> DeliveryStatus.Placed
            "on_way" -> DeliveryStatus.OnTheWay
            "complete" -> DeliveryStatus.Complete
            "scheduled" -> DeliveryStatus.Scheduled
            "canceled" -> DeliveryStatus.Canceled
            "failed" -> DeliveryStatus.Failed
            "converted_to_pickup" -> DeliveryStatus.ConvertedToPickup
            else -> null
        }
    }

    @Suppress("unused")
    fun homeListToJson(json: List<UserProfile.Home>): String {
        return homeListAdapter.value.toJson(json)
    }

    @Suppress("unused")
    fun homeListFromJson(json: String?): List<UserProfile.Home> {
        return json?.let { homeListAdapter.value.fromJson(it) } ?: emptyList()
    }

    /**
     * The lambda uses the outer `json` and not `it`; since the call is behind `?.`, both refer to
     * the same non-null string.
     */
    fun lockCategoryFromJson(json: String?): Lock.Category? {
        return json?.let {
            lockCategoryAdapter.value.fromJson(json)
        }
    }

    /**
     * Follows the same null-in, null-out parse as the other lock readers, here through the
     * registered `LockStateAdapter`.
     */
    fun lockStateFromJson(json: String?): LockState? {
        return json?.let {
            lockStateAdapter.value.fromJson(json)
        }
    }

    fun lockErrorFromJson(json: String?): LockError? {
        return json?.let {
            lockErrorAdapter.value.fromJson(json)
        }
    }

    /**
     * Parses through the registered `LockStatusAdapter`; no write-side partner for lock status is
     * defined here.
     */
    fun lockStatusFromJson(json: String?): LockStatus? {
        return json?.let {
            lockStatusAdapter.value.fromJson(json)
        }
    }

    /**
     * A fixed, case-sensitive table: only "processing", "failed" and "invoiced" map to a status,
     * and every other value gives null.
     */
    fun returnStatusFromString(status: String?): ReturnStatus? {
        return when (status) {
            "processing" -> ReturnStatus.Processing
            "failed" -> ReturnStatus.Failed
            "invoiced" -> ReturnStatus.Invoiced
            else -> null
        }
    }

    @Suppress("unused")
    fun batteryInformationFromJson(json: String?): BatteryInformation? {
        return json?.let { batteryInformationAdapter.value.fromJson(json) }
    }

    @Suppress("unused")
    fun firmwareInfoFromJson(json: String?): FirmwareInfo? {
        return json?.let { firmwareInfoAdapter.value.fromJson(json) }
    }
}
