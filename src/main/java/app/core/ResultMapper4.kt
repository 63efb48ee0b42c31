/*
 * One RxJava Function that picks its behaviour from an integer kind fixed at construction, so a
 * single class serves many unrelated mapping steps. These steps wrap values, read optional
 * booleans, turn HTTP responses into successful or HttpException-failed Singles, decide whether
 * lock history or firmware version needs reporting, and convert between model types. The companion
 * exposes one ready instance for each kind from 0 to 20, and any kind outside 0–19 falls into the
 * Boolean-to-Availability branch. Input is typed Any and cast without checks in each branch, so a
 * wrongly shaped value throws ClassCastException inside apply. Branches returning Single or
 * Completable hand back a source the caller still has to flatten; the rest return plain values.
 */
package app.core

import app.di.AccountSession
import app.di.ErrorInfo
import app.di.ErrorOnlyResponse
import app.di.ErrorOnlyResponse22
import app.di.FileOperationResult
import app.di.LoginResult
import app.di.TransferResult
import co.evmeto.database.data.Location
import co.evmeto.database.data.OperationHistory
import co.evmeto.network.server.data.Account
import co.evmeto.network.server.data.SemanticVersion
import co.evmeto.network.server.data.UpdateDeviceVersionRequest
import co.evmeto.network.server.data.UpdateLastOperationEventRequest
import co.evmeto.network.server.raw.RawLoginResponse
import co.evmeto.sdk.ZalveRenDevice
import com.miroro.inhome.data.models.DeliveryPush
import com.miroro.inhome.data.models.UserProfile
import com.miroro.inhomekit.Sparrow
import com.miroro.inhomekit.fennonix.Availability
import com.miroro.inhomekit.fennonix.FennoNix
import app.di.ShortVersion
import app.fennonix.FennoNixData
import app.events.DeliveryEvent
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import retrofit2.HttpException
import retrofit2.Response
import java.util.Date

internal class ResultMapper4(private val kind: Int) : Function<Any, Any> {

    override fun apply(value: Any): Any =
        when (kind) {
            0 -> Either.Second(value as Long)
            // True only when the optional holds Boolean true; an empty optional or any other
            // content gives false.
            1 -> (value as OptionalValue<*>).value == true
            2 -> {
                val result = value as TransferResult
                // Only ERROR_IN_PROGRESS becomes a failed Single; every other error type passes
                // through as a success for the caller to inspect.
                when (result.errorType) {
                    TransferResult.TransferErrorType.ERROR_IN_PROGRESS ->
                        Single.error(Error("Failed to fetch sidewalk result: ${result.errorType}"))

                    else -> Single.just(result)
                }
            }

            3 -> {
                val response = value as Response<*>
                when {
                    // The body is cast only after the 200 check, thanks to short-circuiting. The
                    // token comes from the accesstoken header, and !! throws if that header is
                    // missing. OK wins when both statuses are present.
                    response.code() == 200 &&
                            (response.body() as RawLoginResponse).status.contains(RawLoginResponse.LoginStatus.OK) ->
                        Single.just(
                            LoginResult(response.headers()["accesstoken"]!!, null)
                        )

                    // A 200 carrying LOGIN_FAILED is a normal result with ERROR_CANNOT_LOGIN; any
                    // other code, or a 200 with neither status, becomes HttpException.
                    response.code() == 200 &&
                            (response.body() as RawLoginResponse).status.contains(RawLoginResponse.LoginStatus.LOGIN_FAILED) ->
                        Single.just(LoginResult(null, LoginResult.LoginErrorType.ERROR_CANNOT_LOGIN))

                    else -> Single.error(HttpException(response))
                }
            }

            // Compares by equals against a newly built SignedIn(hasPassword = true), so any other
            // session state yields false.
            4 -> value == AccountSession.SessionState.SignedIn(hasPassword = true)
            5 -> {
                // Expects Pair(device, optional history) and yields an optional update request
                // that is empty when nothing new needs reporting.
                val (deviceInfo, maybeHistory) = value as Pair<*, *>
                val device = deviceInfo as Location.Device
                val history = (maybeHistory as OptionalValue<*>).value as OperationHistory?
                OptionalValue.ofNullable(
                    history
                        ?.takeIf {
                            // A nonce differing from the stored history is always reported. With
                            // the same nonce, the newest event must be strictly later. Example:
                            // stored last event at 10:00 and incoming at 10:05 is reported, while
                            // incoming at 10:00 is dropped.
                            it.nonceByte != device.operationHistory?.nonceByte || run {
                                // Same nonce: only report when the newest event is later than the known one
                                val latestTimestamp = it.events.lastOrNull()?.timestamp
                                val knownTimestamp = device.operationHistory?.events?.lastOrNull()?.timestamp
                                latestTimestamp != null && (knownTimestamp == null || latestTimestamp.after(knownTimestamp))
                            }
                        }
                        ?.takeIf { h -> h.events.lastOrNull()?.let { e -> e.timestamp != null && e.userUuid != null } == true }
                        ?.let {
                            // last() throws NoSuchElementException on an empty list, and
                            // timestamp!! throws on null. The filter above rules both out, and
                            // also userUuid being null.
                            val last = it.events.last()
                            // Bolt EXTENDED maps to LOCKED, RETRACTED to UNLOCKED and anything
                            // else to UNKNOWN. Source and result map by enum name through valueOf,
                            // which throws IllegalArgumentException when no same-named constant
                            // exists.
                            UpdateLastOperationEventRequest(
                                nonceByte = it.nonceByte,
                                timestamp = last.timestamp!!,
                                type = when (last.resultingState) {
                                    Location.Device.BoltState.EXTENDED -> Account.Location.Device.DoorState.LOCKED
                                    Location.Device.BoltState.RETRACTED -> Account.Location.Device.DoorState.UNLOCKED
                                    else -> Account.Location.Device.DoorState.UNKNOWN
                                },
                                source = Account.Location.Device.UnlockMethod.valueOf(last.source.name),
                                deviceUuid = device.uuid,
                                userUuid = last.userUuid!!,
                                nfcTagUid = last.nfcTagUid,
                                boltOperationResult = Account.ResultCode.valueOf(last.result.name)
                            )
                        }
                )
            }

            6 -> {
                // Chooses which of the two optional version infos to emit, returning the optional
                // itself rather than its content.
                val (latest, current) = value as Pair<OptionalValue<*>, OptionalValue<*>>
                val latestInfo = latest.value as Location.Device.VersionInfo?
                val currentInfo = current.value as Location.Device.VersionInfo?
                val sameVersion = if (latestInfo != null) {
                    // Both present and equal in version, buildType and buildConfig gives latest,
                    // and any difference gives current. Latest present with current empty also
                    // gives latest. Latest empty gives current.
                    currentInfo?.let { cur ->
                        cur.version == latestInfo.version &&
                                cur.buildType == latestInfo.buildType &&
                                cur.buildConfig == latestInfo.buildConfig
                    } ?: true
                } else {
                    null
                }
                if (sameVersion == true) latest else current
            }

            // Same optional-true test as kind 1.
            7 -> (value as OptionalValue<*>).value == true
            8 -> {
                val response = value as Response<*>
                // Any code other than 200, including other 2xx codes, becomes a failed Single.
                if (response.code() == 200) {
                    Single.just(ErrorOnlyResponse(null))
                } else {
                    Single.error(HttpException(response))
                }
            }

            9 -> {
                val (deviceInfo, versionAndDate) = value as Pair<*, *>
                val device = deviceInfo as Location.Device
                val versionInfo = versionAndDate as Pair<Location.Device.VersionInfo, Date>
                val (remoteVersion, updateDate) = versionInfo
                val currentVersion = device.versionInfo
                // buildPhase is left out of the comparison, so a change in phase alone still
                // counts as the same version.
                val isSame = currentVersion.version == remoteVersion.version &&
                        currentVersion.buildType == remoteVersion.buildType &&
                        currentVersion.buildConfig == remoteVersion.buildConfig

                when {
                    // When nothing differs the result is empty. Otherwise the request uses the
                    // update date both as its timestamp and as updated. buildConfig and buildType
                    // map by name, and revision takes build or 0 when build is null.
                    isSame -> OptionalValue.EMPTY
                    else -> OptionalValue(
                        UpdateDeviceVersionRequest(
                            deviceUuid = device.uuid,
                            timestamp = updateDate,
                            currentFirmwareInfo = Account.Location.Device.VersionInfo(
                                buildConfig = Account.Location.Device.BuildConfig.valueOf(remoteVersion.buildConfig.name),
                                phase = when (remoteVersion.buildPhase) {
                                    // Mapped with an exhaustive when and no else, so adding a
                                    // BuildPhase constant stops compilation until it is handled
                                    // here.
                                    Location.Device.BuildPhase.NONE -> Account.Location.Device.Phase.NONE
                                    Location.Device.BuildPhase.RC -> Account.Location.Device.Phase.RC
                                    Location.Device.BuildPhase.RELEASE -> Account.Location.Device.Phase.RELEASE
                                    Location.Device.BuildPhase.UNKNOWN -> Account.Location.Device.Phase.UNKNOWN
                                },
                                buildType = Account.Location.Device.BuildType.valueOf(remoteVersion.buildType.name),
                                updated = updateDate,
                                version = SemanticVersion(
                                    major = remoteVersion.version.major,
                                    minor = remoteVersion.version.minor,
                                    patch = remoteVersion.version.patch,
                                    revision = remoteVersion.version.build ?: 0
                                )
                            )
                        )
                    )
                }
            }

            // Same 200-or-HttpException rule as kind 8, differing only in the success type.
            10 -> {
                val response = value as Response<*>
                if (response.code() == 200) {
                    Single.just(ErrorOnlyResponse22(null))
                } else {
                    Single.error(HttpException(response))
                }
            }

            // Same rule again, with ErrorInfo as the success type.
            11 -> {
                val response = value as Response<*>
                if (response.code() == 200) {
                    Single.just(ErrorInfo(null))
                } else {
                    Single.error(HttpException(response))
                }
            }

            12 -> Either.Second(value as FileOperationResult)
            // Keeps major and minor, leaves the third field null, and turns an empty optional into
            // an Optional holding null.
            13 -> (value as OptionalValue<*>).value.let { ZalveRenDevice.Optional((it as ShortVersion?)?.let { v -> ZalveRenDevice.VersionInfo(v.major, v.minor, null) }) }
            // Ignores the input and returns an already completed Completable.
            14 -> Completable.complete()
            // Wraps the raw value without checking its type.
            15 -> DeliveryEvent(value)
            16 -> value as DeliveryPush
            17 -> (value as DeliveryEvent<*>).value as UserProfile
            // The cast only verifies that the value is some List; element types are not checked.
            18 -> value as List<*>
            19 -> {
                val (fennoNix, boxData) = value as Pair<*, *>
                val box = fennoNix as FennoNix
                val data = boxData as FennoNixData
                // Returns whatever updateFirmware returns, fed from the four ids held in the
                // paired data.
                box.updateFirmware(
                    bleID = data.bleID,
                    hardwareID = data.hardwareID,
                    deviceID = data.deviceID,
                    homeID = data.homeID
                )
            }

            else -> if (value as Boolean) Availability.Available else Availability.Unavailable
        }

    /**
     * Each field fixes one kind, and the branch with that number decides what it does whatever the
     * field is called. A field given an unhandled kind lands in the Availability branch.
     */
    companion object {
        @JvmField val wrapLong = ResultMapper4(0)
        @JvmField val selectBooleanResult = ResultMapper4(1)
        @JvmField val firmwareResult = ResultMapper4(2)
        @JvmField val loginResponse = ResultMapper4(3)
        @JvmField val deviceStatus = ResultMapper4(4)
        @JvmField val retryWithEvents = ResultMapper4(5)
        @JvmField val unwrapMessage = ResultMapper4(6)
        @JvmField val sidewalkResult = ResultMapper4(7)
        @JvmField val sessionResult = ResultMapper4(8)
        @JvmField val versionUpdate = ResultMapper4(9)
        @JvmField val operationEvent = ResultMapper4(10)
        @JvmField val deviceVersion = ResultMapper4(11)
        @JvmField val passthrough = ResultMapper4(12)
        @JvmField val lockDeviceSdk = ResultMapper4(13)
        @JvmField val completeOnly = ResultMapper4(14)
        @JvmField val observableWrap = ResultMapper4(15)
        @JvmField val pushToDelivery = ResultMapper4(16)
        @JvmField val userProfileCast = ResultMapper4(17)
        @JvmField val listPassthrough = ResultMapper4(18)
        @JvmField val firmwareUpdate = ResultMapper4(19)
        @JvmField val sparrowBoolean = ResultMapper4(20)
    }
}
