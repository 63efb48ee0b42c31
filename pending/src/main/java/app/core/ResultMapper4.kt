package app.core

import app.di.AccountSession
import app.di.BoltState
import app.di.DeviceInfo
import app.di.ErrorInfo
import app.di.ErrorOnlyResponse
import app.di.ErrorOnlyResponse22
import app.di.FileOperationResult
import app.di.LoginErrorType
import app.di.LoginResult
import app.di.OperationHistory2
import app.di.TransferErrorType
import app.di.TransferResult
import app.di.VersionInfo2
import co.evmeto.network.server.data.Account
import co.evmeto.network.server.data.SemanticVersion
import co.evmeto.network.server.data.UpdateDeviceVersionRequest
import co.evmeto.network.server.data.UpdateLastOperationEventRequest
import co.evmeto.network.server.raw.RawLoginResponse
import co.evmeto.sdk.ZalveRenDevice
import com.miroro.inhome.data.models.DeliveryPush
import com.miroro.inhome.data.models.UserProfile
import com.miroro.inhomekit.Sparrow
import com.miroro.inhomekit.fennonix.FennoNix
import app.fennonix.FennoNixData
import app.events.DeliveryEvent
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import retrofit2.HttpException
import retrofit2.Response
import java.util.Date

/**
 * One Function for many mappings; kind picks the branch and the input is cast to that branch's
 * type, so a wrong input type throws ClassCastException. Any kind above 19 falls to the Sparrow
 * branch.
 */
internal class ResultMapper4(private val kind: Int) : Function<Any, Any?> {

    override fun apply(value: Any): Any? =
        when (kind) {
            0 -> Either.Second(value as Long)
            // True only when the optional holds exactly true; empty or false both give false.
            1 -> (value as MaybeValue<*>).value == true
            2 -> {
                val result = value as TransferResult
                when (result.errorType) {
                    // Only an in-progress error fails the Single; every other result, including
                    // other error types, is passed on.
                    TransferErrorType.ERROR_IN_PROGRESS ->
                        Single.error(Error("Failed to fetch sidewalk result: ${result.errorType}"))

                    else -> Single.just(result)
                }
            }

            3 -> {
                val response = value as Response<*>
                // A 200 with neither status, or any other code, fails with HttpException.
                when {
                    // The token comes from the "accesstoken" header; if it is missing, !! throws
                    // NullPointerException. A null body fails the cast.
                    response.code() == 200 &&
                            (response.body() as RawLoginResponse).status.contains(RawLoginResponse.LoginStatus.OK) ->
                        Single.just(
                            LoginResult(
                                message = response.headers()["accesstoken"]!!
                            )
                        )

                    // OK is tested first, so a status holding both OK and LOGIN_FAILED counts as a
                    // success.
                    response.code() == 200 &&
                            (response.body() as RawLoginResponse).status.contains(RawLoginResponse.LoginStatus.LOGIN_FAILED) ->
                        Single.just(LoginResult(errorType = LoginErrorType.ERROR_CANNOT_LOGIN))

                    else -> Single.error(HttpException(response))
                }
            }

            // Equality check, so only a signed-in state with a valid session gives true.
            4 -> value == AccountSession.SessionState.SignedIn(isValidSession = true)
            5 -> {
                val (deviceInfo, maybeHistory) = value as Pair<*, *>
                val device = deviceInfo as DeviceInfo
                // An empty history gives an empty result.
                val history = (maybeHistory as MaybeValue<*>).value as OperationHistory2?
                MaybeValue.ofNullable(
                    history
                        ?.takeIf {
                            // Any nonce change reports without looking at timestamps.
                            it.nonceByte != device.history?.nonceByte || run {
                                // Same nonce: only report when the newest event is later than the known one
                                val latestTimestamp = it.events.lastOrNull()?.timestamp
                                val knownTimestamp = device.history?.events?.lastOrNull()?.timestamp
                                // A newest event with no timestamp is never reported. A device
                                // with no known timestamp accepts any timestamped event.
                                latestTimestamp != null && (knownTimestamp == null || latestTimestamp.after(knownTimestamp))
                            }
                        }
                        ?.let {
                            // last() throws NoSuchElementException on an empty list, and
                            // timestamp!! throws on null. The timestamp path rules both out, but a
                            // nonce change alone does not.
                            val last = it.events.last()
                            UpdateLastOperationEventRequest(
                                nonce = it.nonceByte,
                                timestamp = last.timestamp!!,
                                lockBoltState = when (last.boltState) {
                                    // Any other bolt state maps to UNKNOWN.
                                    BoltState.LOCKED -> Account.Location.Device.DoorState.LOCKED
                                    BoltState.UNLOCKED -> Account.Location.Device.DoorState.UNLOCKED
                                    else -> Account.Location.Device.DoorState.UNKNOWN
                                },
                                unlockMethod = toDeviceType(last.source),
                                deviceUUID = device.uuid,
                                userUUID = Uuids.parse(last.userUuid),
                                nfcTagUidStr = last.nfcTagUid,
                                result = toAccountResult(last.result)
                            )
                        }
                )
            }

            6 -> {
                val (latest, current) = value as Pair<MaybeValue<*>, MaybeValue<*>>
                val latestInfo = latest.value as VersionInfo2?
                val currentInfo = current.value as VersionInfo2?
                val sameVersion = if (latestInfo != null) {
                    // A missing current version counts as the same, so latest is chosen.
                    currentInfo?.let { cur ->
                        cur.version == latestInfo.version &&
                                cur.buildType == latestInfo.buildType &&
                                cur.buildConfig == latestInfo.buildConfig
                    } ?: true
                } else {
                    // With no latest version, current is returned.
                    null
                }
                // Returns the wrapper itself, not its value.
                if (sameVersion == true) latest else current
            }

            7 -> (value as MaybeValue<*>).value == true
            8 -> {
                val response = value as Response<*>
                // Only 200 counts as success; 204 and other 2xx codes also fail with
                // HttpException.
                if (response.code() == 200) {
                    Single.just(ErrorOnlyResponse(null))
                } else {
                    Single.error(HttpException(response))
                }
            }

            9 -> {
                val (deviceInfo, versionAndDate) = value as Pair<*, *>
                val device = deviceInfo as DeviceInfo
                val versionInfo = versionAndDate as Pair<VersionInfo2, Date>
                val (remoteVersion, updateDate) = versionInfo
                val currentVersion = device.versionInfo
                // buildPhase is not compared, so a phase-only change yields no request.
                val isSame = currentVersion.version == remoteVersion.version &&
                        currentVersion.buildType == remoteVersion.buildType &&
                        currentVersion.buildConfig == remoteVersion.buildConfig

                when {
                    isSame -> MaybeValue.empty()
                    else -> MaybeValue(
                        UpdateDeviceVersionRequest(
                            deviceUUID = device.uuid,
                            timestamp = updateDate,
                            versionInfo = Account.Location.Device.VersionInfo(
                                buildConfig = toDeviceBuildType(remoteVersion.buildConfig),
                                buildPhase = when (remoteVersion.buildPhase) {
                                    // This when has no else, so it compiles only while it covers
                                    // every BuildPhase value.
                                    BuildPhase.None -> Account.Location.Device.Phase.NONE
                                    BuildPhase.RC -> Account.Location.Device.Phase.RC
                                    BuildPhase.Release -> Account.Location.Device.Phase.RELEASE
                                    BuildPhase.Unknown -> Account.Location.Device.Phase.UNKNOWN
                                },
                                buildType = toDeviceChannelType(remoteVersion.buildType),
                                time = updateDate,
                                version = SemanticVersion(
                                    major = remoteVersion.version.major,
                                    minor = remoteVersion.version.minor,
                                    patch = remoteVersion.version.patch,
                                    build = remoteVersion.version.build
                                )
                            )
                        )
                    )
                }
            }

            10 -> {
                val response = value as Response<*>
                if (response.code() == 200) {
                    Single.just(ErrorOnlyResponse22(null))
                } else {
                    Single.error(HttpException(response))
                }
            }

            11 -> {
                val response = value as Response<*>
                if (response.code() == 200) {
                    Single.just(ErrorInfo(null))
                } else {
                    Single.error(HttpException(response))
                }
            }

            12 -> Either.Second(value as FileOperationResult)
            13 -> ZalveRenDevice.versionInfoOf(value as MaybeValue<*>)
            // The input is ignored.
            14 -> Completable.complete()
            15 -> DeliveryEvent(value)
            16 -> value as DeliveryPush
            17 -> (value as DeliveryEvent<*>).value as UserProfile
            18 -> value as List<*>
            19 -> {
                val (fennoNix, boxData) = value as Pair<*, *>
                val box = fennoNix as FennoNix
                val data = boxData as FennoNixData
                box.updateFirmware(
                    bleId = data.bleId,
                    hardwareId = data.hardwareId,
                    deviceId = data.deviceId,
                    homeId = data.homeId
                )
            }

            else -> Sparrow.toAvailability(value as Boolean?)
        }

    companion object {
        /**
         * Shared stateless instances; the number, not the name, selects the branch.
         */
        val wrapLong = ResultMapper4(0)
        val selectBooleanResult = ResultMapper4(1)
        val firmwareResult = ResultMapper4(2)
        val loginResponse = ResultMapper4(3)
        val deviceStatus = ResultMapper4(4)
        val retryWithEvents = ResultMapper4(5)
        val unwrapMessage = ResultMapper4(6)
        val sidewalkResult = ResultMapper4(7)
        val sessionResult = ResultMapper4(8)
        val versionUpdate = ResultMapper4(9)
        val operationEvent = ResultMapper4(10)
        val deviceVersion = ResultMapper4(11)
        val passthrough = ResultMapper4(12)
        val lockDeviceSdk = ResultMapper4(13)
        val completeOnly = ResultMapper4(14)
        val observableWrap = ResultMapper4(15)
        val pushToDelivery = ResultMapper4(16)
        val userProfileCast = ResultMapper4(17)
        val listPassthrough = ResultMapper4(18)
        val firmwareUpdate = ResultMapper4(19)
        val sparrowBoolean = ResultMapper4(20)
    }
}
