package app.core

import app.di.ArmTouchToUnlockResponse
import app.di.AccountSession
import app.di.DeviceInfo
import app.di.DeviceSettings
import app.di.DeviceSummary
import app.di.DfuStatus
import app.di.ErrorDetails
import app.di.ErrorOnlyResponse2
import app.di.GetOperationHistoryResponse
import app.di.OperationHistory2
import app.di.Pass2
import app.di.UserProfile2
import app.di.BoltState
import event.DeliveryEvent
import logging.Logger
import logging.Logger2
import co.evmeto.network.server.data.UpdateDeviceVersionRequest
import co.evmeto.network.server.raw.RawUpgradePartnerAccountResponse
import com.miroro.inhome.data.models.DeliveryPush
import com.miroro.inhome.data.models.UserProfile
import com.miroro.inhome.onboarding.InstallationCodeResponse
import com.miroro.inhomekit.BoxStateData
import com.miroro.inhomekit.Sparrow
import com.miroro.inhomekit.cloud.FennoNixLock
import com.miroro.inhomekit.cloud.OptionalDataClass
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import retrofit2.HttpException
import retrofit2.Response
import java.util.Date

/**
 * Behaviour is picked by caseIndex, one case per shared instance below; the input must have that
 * case's type or the cast throws ClassCastException.
 */
class RxMapper(val caseIndex: Int) : Function<Any, Any> {
    /**
     * Any caseIndex not matched here, 28 included, takes the else branch.
     */
    override fun apply(t: Any): Any = when (caseIndex) {
        0 -> {
            val response = t as Response<*>
            // Only exactly 200 counts as success, so a 204 also becomes an HttpException error.
            if (response.code() == 200) Single.just(DfuStatus(null)) else Single.error<DfuStatus>(HttpException(response))
        }
        1 -> (t as Int) > 0
        2 -> OptionalValue(t as OperationHistory2)
        3 -> (t as Int) > 0
        4 -> {
            val pair = t as Pair<*, *>
            val session = pair.first as OptionalValue<*>
            val date = pair.second as Date
            if (session.isPresent) {
                // isPresent is taken to mean value is non-null.
                OptionalValue.of(Pair((session.value!! as DeviceInfo).settings, date))
            } else {
                OptionalValue.EMPTY
            }
        }
        5 -> {
            // SidewalkDeviceRepository.getGroupId's four values: the signed-in account, the lock,
            // the location's time zone and the user's passes. The id acted under is the account's
            // while its access holds, else that of an active pass (ResponseMapper 10's reading).
            val values = t as Quadruple<*, *, *, *>
            val device = values.first as UserProfile2
            val session = values.second as OptionalValue<*>
            val code = values.third as OptionalValue<*>
            val passes = values.fourth as List<*>
            if (session.isPresent) {
                // Whenever a session is present, code must hold a value, or code.value!! throws.
                val account = session.value!! as DeviceInfo
                // Without direct access to the device, fall back to a usable pass of the signed-in user.
                device.takeIf { MiscUtils.isDateInSchedule(account, it.uuid, code.value!! as String) }?.uuid
                    ?: (passes.firstOrNull { pass ->
                        (pass as Pass2)
                        // Admin passes are skipped; the first match in list order supplies the
                        // id.
                        !pass.isAdmin && ScheduleChecker.isPassActive(pass, account.deviceUuid)
                    } as Pass2?)?.uuid
                    ?: error("No access to device.")
            } else {
                // With no session the device id is returned without any access check.
                device.uuid
            }
        }
        6 -> {
            val pair = t as Pair<*, *>
            // The account's key bundles and the keypad (SidewalkDeviceRepository.getPendingVersionInfo),
            // as ResultMapper3 5 picks the lock's: the bundle for the keypad's server public key id
            // (DeviceSummary's field named batteryLevel, stored as Keypad.serverPublicKeyId).
            val summary = pair.first as UserProfile2
            val settings = pair.second as DeviceSummary
            // Throws NoSuchElementException if no bundle has the keypad's key id.
            summary.records.first { it.counter == settings.batteryLevel }
        }
        7 -> {
            val list = t as List<*>
            // Needs at least two elements; only the first component of each pair is kept.
            val head = list[0] as OptionalValue<*>
            val firstValue = if (head.isPresent) OptionalValue.of((head.value!! as Pair<*, *>).first) else OptionalValue.EMPTY
            val tail = list[1] as OptionalValue<*>
            val secondValue = if (tail.isPresent) OptionalValue.of((tail.value!! as Pair<*, *>).first) else OptionalValue.EMPTY
            Pair(firstValue, secondValue)
        }
        8 -> {
            val error = t as Throwable
            // Matched on the message text; a null message takes the error path.
            if (error.message?.contains("InvalidState") == true) {
                Single.just(ArmTouchToUnlockResponse(false, null, 2))
            } else {
                Single.error<ArmTouchToUnlockResponse>(error)
            }
        }
        9 -> {
            val optional = t as OptionalValue<*>
            val history = optional.value as OperationHistory2?
            val event = history?.events?.firstOrNull()
            // Null when there is no history or no events; the newest event's sequence number counts the lock's operations.
            val hasMoreThanOne = event?.sequenceId?.let { it > 1 }
            // Example: first count 3 with 12 events gives false, 4 events gives true, and no
            // history gives true.
            if (hasMoreThanOne == false) {
                false
            } else {
                (optional.value as OperationHistory2?)?.events?.let { it.size < 10 } != false
            }
        }
        // Empty or null maps to false.
        10 -> (t as OptionalValue<*>).value as Boolean? ?: false
        11 -> {
            // A failed check is logged and reported as having internet.
            Logger2.tag("NetworkConnectivity").error(t as Throwable, "Failed to determine hasInternet.")
            true
        }
        // The date is taken when each item is mapped.
        12 -> Pair(t as UserProfile2, Date())
        13 -> (t as Int) > 0
        // The user's access to the lock (DeviceBoltViewModel.connectionState, ResponseMapper 10's choice): a guest's or a pass's.
        14 -> (t as Choice) is Choice.Wrapper
        // FirmwareUpdateSession's dedup key: the request's firmware info (its timestamp changes each
        // time); an absent request keys as EMPTY, so two absent ones still count as unchanged.
        15 -> ((t as OptionalValue<*>).value as UpdateDeviceVersionRequest?)?.currentFirmwareInfo ?: OptionalValue.EMPTY
        16 -> {
            val response = t as Response<*>
            if (response.code() == 200) Single.just(ErrorOnlyResponse2(null)) else Single.error<ErrorOnlyResponse2>(HttpException(response))
        }
        17 -> {
            val response = t as Response<*>
            if (response.code() == 200) {
                // A 200 with no body throws from apply instead of yielding an error Single.
                val body = (response.body() as RawUpgradePartnerAccountResponse?)!!
                Single.just(ErrorDetails(body.inviteUrl, null, 2))
            } else {
                Single.error<ErrorDetails>(HttpException(response))
            }
        }
        18 -> BoltStateMapper.fromLockState(t as BoltState)
        // ZalveRenLockLayout's inner padding: 6.5% of the smaller side.
        19 -> ((t as Int) * 0.065f).toInt()
        20 -> t as DeliveryPush
        21 -> (t as DeliveryEvent<*>).value as UserProfile
        22 -> (t as InstallationCodeResponse).installerSessionToken
        23 -> (t as DeliveryEvent<*>).value!! as UserProfile
        // Input is ignored, so under flatMap every item is dropped.
        24 -> Observable.empty<Any>()
        25 -> (t as DeliveryEvent<*>).value as UserProfile
        26 -> Sparrow.unpackPair(t as Pair<OptionalDataClass<FennoNixLock>, BoxStateData>)
        27 -> (t as ByteArray).decodeToString()
        // ImplGroceryMediator.fetchFennoNixLock's fallback: logged, then no lock.
        else -> {
            Logger.error(t as Throwable)
            OptionalDataClass(null)
        }
    }

    companion object {
        /**
         * Each instance holds only caseIndex, so one can serve every stream.
         */
        @JvmField val ACCOUNT_RESPONSE = RxMapper(0)
        @JvmField val IS_POSITIVE = RxMapper(1)
        @JvmField val OPTIONAL_WRAPPER = RxMapper(2)
        @JvmField val IS_POSITIVE_VALUE = RxMapper(3)
        @JvmField val PAIR_WITH_DATE = RxMapper(4)
        @JvmField val DEVICE_ACCESS_PAIR = RxMapper(5)
        @JvmField val PAIR_DEVICE_LOOKUP = RxMapper(6)
        @JvmField val OPTIONAL_PAIR_MERGE = RxMapper(7)
        @JvmField val EXTRACT_ERROR_BOOLEAN = RxMapper(8)
        @JvmField val HAS_INTERNET_FALLBACK = RxMapper(9)
        @JvmField val SESSION_LOGGED_IN = RxMapper(10)
        @JvmField val LOG_NETWORK_ERROR = RxMapper(11)
        @JvmField val WRAP_WITH_NOW = RxMapper(12)
        @JvmField val CHECK_ALIVE = RxMapper(13)
        @JvmField val IS_PRESENT = RxMapper(14)
        @JvmField val UPDATE_VERSION_FLAG = RxMapper(15)
        @JvmField val UPGRADE_RESPONSE = RxMapper(16)
        @JvmField val PARTNER_ACCOUNT_RESPONSE = RxMapper(17)
        @JvmField val DEVICE_SDK_MAP = RxMapper(18)
        @JvmField val LOCK_LAYOUT_MAP = RxMapper(19)
        @JvmField val DELIVERY_PUSH_CAST = RxMapper(20)
        @JvmField val USER_PROFILE_CAST = RxMapper(21)
        @JvmField val INSTALLATION_CODE_VALUE = RxMapper(22)
        @JvmField val USER_PROFILE_UNWRAP = RxMapper(23)
        @JvmField val EMPTY_OBSERVABLE = RxMapper(24)
        @JvmField val USER_PROFILE_CAST_CHECKED = RxMapper(25)
        @JvmField val SPARROW_PAIR_MAP = RxMapper(26)
        @JvmField val SPARROW_BYTES_MAP = RxMapper(27)
        @JvmField val GROCERY_ERROR_MAP = RxMapper(28)
    }

}
