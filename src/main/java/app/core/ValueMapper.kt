/*
 * Provides one RxJava Function that switches on an integer kind to run one of many small
 * conversions, for use as steps in reactive pipelines. Each shared instance in the companion fixes
 * its kind at construction. apply casts the untyped input to whatever type that kind expects, so a
 * value of another type throws ClassCastException. Any kind outside 0 to 28 falls into the
 * byte-array branch. The only state is the immutable kind, so one instance can be reused across
 * streams.
 */
package app.core

import app.di.ConnectionState3
import app.di.DeviceInfo
import app.di.DfuResult
import app.di.GetRssiResponse
import app.di.HardwareFamily
import app.di.Locations2
import app.di.OperationHistory2
import app.di.ProvisionStatus
import app.di.ShortVersion
import app.di.SidewalkInfo
import app.di.VersionInfo2
import extensions.isRequestPending
import app.fennonix.SetupBox
import app.support.AppSupport
import co.evmeto.sdk.ZalveRenDevice.ProductId
import logging.Logger2
import event.DeliveryEvent
import co.evmeto.client.task.DownloadDfuFromServer
import co.evmeto.network.server.raw.RawCreateServiceAccountResponse
import co.evmeto.sdk.ZalveRenLockLayout
import com.miroro.inhome.data.models.DeliveryPush
import com.miroro.inhome.data.models.UserProfile
import com.miroro.inhomekit.Sparrow
import data.state.Resource
import com.miroro.inhomekit.fennonix.DeviceResult
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import retrofit2.HttpException
import retrofit2.Response
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * kind selects the branch in apply. It is set once per instance and exposed to Java as a plain
 * field.
 */
class ValueMapper(@JvmField val kind: Int) : Function<Any, Any> {


    /**
     * The result type is Any because outputs range from Booleans and wrappers to Singles, so the
     * caller must know what its kind yields. Inside an Rx operator, exceptions from the casts or
     * the !! operators become error signals.
     */
    override fun apply(value: Any): Any {
        when (kind) {
            0 -> {
                // Only validates the matched fields; the parsed values are not kept.
                value as String
                // matchEntire needs the whole line to match, so a non-matching line throws through
                // !!.
                val match = LogcatReader.LOG_LINE_PATTERN.matchEntire(value)!!
                val groups = match.groupValues
                // The first group carries no year, so the current year in the default time zone is
                // prefixed with a hyphen before parsing.
                LogcatReader.TIMESTAMP_FORMAT.parse("${ThreadCalendar.helper.acquire(Date(), TimeZone.getDefault()).calendar[Calendar.YEAR]}-${groups[1]}")!!
                // toInt throws NumberFormatException on a non-numeric group, and [0] on the next
                // line throws on an empty fourth group.
                groups[2].toInt()
                groups[3].toInt()
                groups[4][0]
                groups[5]
                groups[6]
                groups[0]
                // The LogLine is built fresh and carries none of the parsed groups.
                return LogcatReader.LogLine()
            }

            1 -> {
                value as OptionalValue<ShortVersion>
                val v = value.value
                // An absent version counts as unsupported, and a version equal to V2_5
                // passes because of >= 0.
                return v != null && AppSupport.compareSortKeys(v, ShortVersion.V2_5) >= 0
            }

            2 -> {
                value as Long
                // Wraps the Long as a successful Resource.
                return Resource.Success(value)
            }

            3 -> {
                value as OptionalValue<Any>
                // An empty optional throws NullPointerException here.
                return value.value!!
            }

            4 -> {
                // Wraps any input as-is, including a value that is already an OptionalValue.
                return OptionalValue(value)
            }

            5 -> {
                value as Response<RawCreateServiceAccountResponse>
                // Only exactly 200 succeeds. A 201 or 204 also becomes an HttpException, and a 200
                // with no body throws at the !!. The branch returns a Single, so it suits flatMap
                // rather than map.
                return if (value.code() == 200) {
                    Single.just(DfuResult(value.body()!!.accountUuid, null, 2))
                } else {
                    Single.error<DfuResult>(HttpException(value))
                }
            }

            6 -> {
                // True for every status other than ENABLED.
                return value as ProvisionStatus != ProvisionStatus.ENABLED
            }

            7 -> {
                // True only when the optional is empty.
                return !(value as OptionalValue<*>).present
            }

            8 -> {
                val inputLocations = value as Locations2
                val results = ArrayList<Any?>()
                // Keys of all location maps are flattened in order, so the result is the first key
                // of the first non-empty map. The result is empty when there are no keys or when
                // that first key is null.
                for (item in inputLocations.locations) {
                    results.addAll(item.keys)
                }
                return OptionalValue.ofNullable(results.firstOrNull())
            }

            9 -> {
                // Ignores its input.
                return emptyMap<Any?, Any?>()
            }

            10 -> {
                val pair = value as Pair<Any?, Any?>
                val sidewalkOptional = pair.first as OptionalValue<SidewalkInfo>
                val req = (pair.second as Boolean)
                var sidewalkInfo = sidewalkOptional.value

                // Reachability is recomputed as active AND reachable AND the paired flag, while
                // the pending flags are copied over. For example, active and reachable with a
                // false flag gives reachable false. An empty optional passes through empty.
                if (sidewalkInfo != null) {
                    val isActive = sidewalkInfo.isActive
                    sidewalkInfo = SidewalkInfo(
                        isActive,
                        sidewalkInfo.isPendingActivation,
                        sidewalkInfo.isPendingDeactivation,
                        isActive && sidewalkInfo.isReachable && req
                    )
                }
                return OptionalValue.ofNullable(sidewalkInfo)
            }

            11 -> {
                return value as ConnectionState3 == ConnectionState3.CONNECTED
            }

            12 -> {
                value as Int
                return GetRssiResponse(value, null)
            }

            13 -> {
                // While a request is pending, any change of nonce or newest entry's operation counts;
                // otherwise only a missing new value does.
                val pair = value as Pair<Any?, Any?>
                val oldData = pair.first as OptionalValue<OperationHistory2>
                val newData = pair.second as OptionalValue<OperationHistory2>
                if (oldData.value?.isRequestPending == true) {
                    if (oldData.value?.nonceByte != newData.value?.nonceByte) {
                        return true
                    }
                    val newestEntry = newData.value?.events?.firstOrNull()
                    // An empty new event list never counts as a change here.
                    if (newestEntry != null && newestEntry.operation != oldData.value?.events?.firstOrNull()?.operation) {
                        return true
                    }
                }
                // An absent old value gives false, because null == false is false. So this line is
                // true only for old data that exists, is not pending, and is followed by an absent
                // new value.
                return oldData.value?.isRequestPending == false && !newData.present
            }

            14 -> {
                value as VersionInfo2
                return OptionalValue(value)
            }

            15 -> {
                value as List<DeviceInfo>
                // Keeps list order and duplicates, and an empty list maps to an empty list.
                return value.map { it.deviceUuid }
            }

            16 -> {
                // The Date is taken when apply runs for each item, not when the pipeline is built.
                return Pair(value as VersionInfo2, Date())
            }

            17 -> {
                return (value as List<DeviceInfo>).map { it.deviceUuid }
            }

            18 -> {
                return Unit
            }

            19 -> {
                value as Throwable
                // Logs under the DownloadDfuFromServer tag, then turns the throwable into a
                // DownloadState that carries it as a value.
                Logger2.tag("DownloadDfuFromServer").error("Failed to process DFU zip file: $value")
                return DownloadDfuFromServer.DownloadState(error = value)
            }

            20 -> {
                // ZalveRenDevice.productId's map.
                return when (value as HardwareFamily) {
                    HardwareFamily.APOLLO -> ProductId.APOLLO
                    HardwareFamily.GEMINI -> ProductId.GEMINI
                    HardwareFamily.LINUS -> ProductId.LINUS
                    HardwareFamily.JUNO -> ProductId.JUNO
                    HardwareFamily.UNKNOWN -> ProductId.UNKNOWN
                }
            }

            21 -> {
                // The result comes straight from ZalveRenLockLayout.isPositive with the Boolean
                // input.
                return ZalveRenLockLayout.isPositive(value as Boolean)
            }

            22 -> {
                // The cast throws if the event holds null or something other than a UserProfile.
                return (value as DeliveryEvent<*>).value as UserProfile
            }

            23 -> {
                return value as DeliveryPush
            }

            24 -> {
                // The !! raises NullPointerException for a null value before the type cast is
                // tried.
                return (value as DeliveryEvent<*>).value!! as UserProfile
            }

            25 -> {
                value as DeliveryEvent<*>
                // Same behaviour as kind 22, throwing on null or a non-profile value.
                val userProfile = value.value as UserProfile
                return userProfile
            }

            26 -> {
                value as DeviceResult.SetUp
                // Copies four setup fields in the order box, bleID, deviceId, homeID.
                return SetupBox(value.box, value.bleID, value.deviceId, value.homeID)
            }

            27 -> {
                value as DeliveryEvent<*>
                // ImplLockService's profile streams: the present profile.
                return value.value!!
            }

            28 -> {
                value as DeliveryEvent<*>
                val userProfile = value.value as UserProfile
                return userProfile
            }

            else -> {
                // Reached by kind 29 and by any kind not matched above. It throws if the input is
                // not a ByteArray.
                value as ByteArray
                return BixbyCrypto.parseResponse(value)
            }

        }
    }

    /**
     * Shared ready-made instances, one per kind, named by their intended use.
     */
    @Suppress("UNCHECKED_CAST")
    companion object {

        @JvmField
        val DATE_PARSER = ValueMapper(kind = 0)

        /**
         * Emits a Boolean.
         */
        @JvmField
        val VERSION_AT_LEAST = ValueMapper(kind = 1)

        @JvmField
        val LONG_WRAPPER = ValueMapper(kind = 2)

        @JvmField
        val UNWRAP_OPTIONAL = ValueMapper(kind = 3)

        @JvmField
        val WRAP_OPTIONAL = ValueMapper(kind = 4)

        /**
         * Emits a Single<DfuResult>, so it belongs in flatMap.
         */
        @JvmField
        val UUID_RESPONSE_SINGLE = ValueMapper(kind = 5)

        @JvmField
        val NOT_ENABLED = ValueMapper(kind = 6)

        @JvmField
        val NEGATE_FLAG = ValueMapper(kind = 7)

        @JvmField
        val COLLECT_FEATURES = ValueMapper(kind = 8)

        @JvmField
        val EMPTY_MAP = ValueMapper(kind = 9)

        @JvmField
        val PAIR_WITH_FLAG = ValueMapper(kind = 10)

        @JvmField
        val IS_CONNECTED = ValueMapper(kind = 11)

        @JvmField
        val WRAP_INTEGER = ValueMapper(kind = 12)

        /**
         * Emits a Boolean that says whether the operation history changed, as computed in kind 13.
         */
        @JvmField
        val SAME_FIRMWARE_CHECK = ValueMapper(kind = 13)

        @JvmField
        val WRAP_DEVICE_DATA = ValueMapper(kind = 14)

        @JvmField
        val EXTRACT_ID_LIST = ValueMapper(kind = 15)

        @JvmField
        val PAIR_WITH_TIMESTAMP = ValueMapper(kind = 16)

        @JvmField
        val EXTRACT_ID_LIST_ALT = ValueMapper(kind = 17)

        @JvmField
        val RETURN_UNIT = ValueMapper(kind = 18)

        @JvmField
        val LOG_DFU_ERROR = ValueMapper(kind = 19)

        @JvmField
        val TO_LEVEL_SDK_DEVICE = ValueMapper(kind = 20)

        @JvmField
        val TO_LOCK_LAYOUT = ValueMapper(kind = 21)

        @JvmField
        val CAST_USER_PROFILE = ValueMapper(kind = 22)

        @JvmField
        val CAST_DELIVERY_PUSH = ValueMapper(kind = 23)

        @JvmField
        val EXTRACT_USER_PROFILE = ValueMapper(kind = 24)

        @JvmField
        val EXTRACT_CONTROLLER_PROFILE = ValueMapper(kind = 25)

        @JvmField
        val TO_DEVICE_SETUP = ValueMapper(kind = 26)

        @JvmField
        val TO_LOCK_SERVICE = ValueMapper(kind = 27)

        @JvmField
        val EXTRACT_USER_PROFILE_ALT = ValueMapper(kind = 28)

        /**
         * No branch matches 29, so this instance uses the else branch.
         */
        @JvmField
        val PARSE_BYTES = ValueMapper(kind = 29)
    }
}
