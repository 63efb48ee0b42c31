/*
 * ResultMapper2 is one RxJava Function whose behaviour is chosen by the integer kind given to its
 * constructor. apply casts its untyped input to the type that branch expects and returns a
 * converted value. Some branches return plain values such as Booleans, an ownership enum or a
 * profile. Branches that handle a Retrofit response return Single.just or Single.error, so those
 * suit flatMap rather than map. If a stream passes the wrong input type, the cast throws
 * ClassCastException.
 */
package app.core

import android.text.TextUtils
import android.util.Patterns
import app.di.AccountResult2
import app.di.ConnectionState2
import app.di.DeviceBoltViewModel
import app.di.ErrorPayload
import app.di.ErrorResponse
import app.di.ProvisionStatus
import app.di.ShortVersion
import app.di.TransferResult
import app.events.DeliveryEvent
import app.fennonix.FennoNixData
import co.evmeto.network.server.data.UpdateDeviceStatesResponse
import co.evmeto.network.server.raw.RawAuthorizeCommandForKeypadResponse
import co.evmeto.network.server.raw.RawReceiveSidewalkResultResponse
import co.evmeto.network.server.raw.RawSendSidewalkCommandResponse
import com.miroro.inhome.data.models.UserProfile
import com.miroro.inhome.settings.SettingsCategory
import com.miroro.inhomekit.ConnectionState
import com.miroro.inhomekit.toCertificate
import com.miroro.inhomekit.cloud.CustomerSecrets
import com.miroro.inhomekit.fennonix.FennoNix
import com.miroro.inhomekit.fennonix.commands.ProvisioningTask
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import retrofit2.HttpException
import retrofit2.Response as ApiResponse

/**
 * kind only picks the branch in apply; any value not matched from 0 to 20, including negatives,
 * falls to the else branch.
 */
class ResultMapper2(val kind: Int) : Function<Any, Any> {
    override fun apply(t: Any): Any {
        return when (kind) {
            // Only CONNECTING and CONNECTED give true; every other state gives false.
            0 -> (t as ConnectionState2).let { it == ConnectionState2.CONNECTING || it == ConnectionState2.CONNECTED }
            1 -> {
                val response = t as ApiResponse<RawAuthorizeCommandForKeypadResponse>
                // Only code 200 succeeds; other 2xx codes such as 204 also become Single.error,
                // and a 200 with a null body throws at body()!!.
                if (response.code() == 200) {
                    Single.just(ErrorPayload(response.body()!!.command, null, 2))
                } else {
                    Single.error(HttpException(response))
                }
            }
            // Zero and negative counts give false.
            2 -> (t as Int) > 0
            3 -> {
                val response = t as ApiResponse<RawReceiveSidewalkResultResponse>
                if (response.code() == 200) {
                    // An unrecognised or null state maps to ERROR_UNEXPECTED; "success" with a
                    // null payload throws at payload!!.
                    val result = when (response.body()!!.state)  {
                        "success" -> TransferResult(response.body()!!.payload!!, null, 2)
                        "timeout" -> TransferResult(null, TransferResult.TransferErrorType.ERROR_TIME_OUT, 1)
                        "in_progress" -> TransferResult(null, TransferResult.TransferErrorType.ERROR_IN_PROGRESS, 1)
                        else -> TransferResult(null, TransferResult.TransferErrorType.ERROR_UNEXPECTED, 1)
                    }
                    Single.just(result)
                } else {
                    Single.error(HttpException(response))
                }
            }
            4 -> {
                val response = t as ApiResponse<*>
                when (response.code()) {
                    // A 200 without an "accesstoken" header throws; a 400 is delivered as a
                    // successful Single carrying ERROR_CANNOT_RECOVER rather than as an error.
                    200 -> Single.just(AccountResult2(response.headers().get("accesstoken")!!, null, null, 6))
                    400 -> Single.just(AccountResult2(null, null, AccountResult2.AccountErrorType.ERROR_CANNOT_RECOVER, 3))
                    else -> Single.error(HttpException(response))
                }
            }
            5 -> {
                val triple = t as Triple<OptionalValue<Boolean>, OptionalValue<Boolean>, Boolean?>
                val firstState = triple.first.value
                val secondState = triple.second.value
                val thirdState = triple.third
                // Either source true gives true, both false gives false, and any other mix gives
                // null; for example second null with third false gives null.
                val useCaseResult = when {
                    secondState == true || thirdState == true -> true
                    secondState == false && thirdState == false -> false
                    else -> null
                }
                when {
                    // A null firstState still counts here, so first null with second true gives
                    // OWNED_BY_CURRENT_USER. When firstState is false, the result is always
                    // NOT_OWNED. When firstState is null and useCaseResult is not true, the result
                    // is UNKNOWN. First true with both others false gives OWNED_BY_ANOTHER_USER.
                    firstState != false && useCaseResult == true -> DeviceBoltViewModel.Ownership.OWNED_BY_CURRENT_USER
                    firstState == true && useCaseResult == false -> DeviceBoltViewModel.Ownership.OWNED_BY_ANOTHER_USER
                    firstState == true -> DeviceBoltViewModel.Ownership.OWNED
                    firstState == false -> DeviceBoltViewModel.Ownership.NOT_OWNED
                    else -> DeviceBoltViewModel.Ownership.UNKNOWN
                }
            }
            6 -> {
                val response = t as ApiResponse<RawSendSidewalkCommandResponse>
                if (response.code() == 200) {
                    Single.just(ErrorResponse(response.body()!!.messageId, response.body()!!.maxWaitingTimeInSeconds, null, 4))
                } else {
                    Single.error(HttpException(response))
                }
            }
            7 -> {
                val response = t as ApiResponse<*>
                // Returns the response object directly, not a Single; the error is null only for
                // code 200.
                UpdateDeviceStatesResponse(if (response.code() == 200) null else HttpException(response))
            }
            // Every status except ENABLED gives true.
            8 -> t as ProvisionStatus != ProvisionStatus.ENABLED
            // Uses ShortVersion equality, so true whenever the two versions are not equal.
            9 -> (t as Pair<ShortVersion, ShortVersion>).let { (left, right) -> left != right }
            // Ignores its input entirely.
            10 -> true
            11 -> (t as OptionalValue<Boolean>).present // ZalveRenDevice.firmwareUpdateIsAvailable's map
            // Counts characters of any kind, so "abcdef" passes as well as "123456".
            12 -> (t as CharSequence).length == 6
            13 -> {
                val number = (t as CharSequence).toString()
                // Each pattern must match the whole string. The first two require the 1 country
                // prefix, for example "+1 (555) 123 4567". A bare "5551234567" passes through the
                // third pattern, "555.123.4567" through the fourth, and "(555)-123-4567" through
                // the fifth.
                Regex("(\\+?1\\s?)\\(?\\d{3}\\)?\\s?\\d{3}\\s?\\d{4}").matches(number) ||
                    Regex("(\\+?1\\s?)\\(?\\d{3}\\)?-?\\d{3}-?\\d{4}").matches(number) ||
                    Regex("\\d{10}").matches(number) ||
                    Regex("\\d{3}[-.\\s]\\d{3}[-.\\s]\\d{4}").matches(number) ||
                    Regex("\\(\\d{3}\\)-\\d{3}-\\d{4}").matches(number) ||
                    Regex("\\(\\d{3}\\)\\s?\\d{3}-\\d{4}").matches(number)
            }

            14 -> {
                val pair = t as Pair<CharSequence, CharSequence>
                val email = pair.first.toString()
                // Needs a valid email in first and at least one non-whitespace character in
                // second.
                !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches() && !pair.second.isBlank()
            }
            15 -> {
                val pair = t as Pair<FennoNix, FennoNixData>
                // Returns whatever reinstallDevice returns, built from the four IDs in
                // FennoNixData.
                pair.first.reinstallDevice(
                    pair.second.bleID, pair.second.hardwareID,
                    pair.second.deviceID, pair.second.homeID
                )
            }
            // Throws if the event value is null or is not a UserProfile.
            16 -> (t as DeliveryEvent<*>).value as UserProfile
            17 -> {
                val pair = t as Pair<UserProfile, SettingsCategory>
               // Mutates the given SettingsCategory in place and returns that same instance.
               pair.second.apply {
                   this.profile = pair.first
               }
            }
            // The box kit's steps: Sparrow's and ProvisioningTask's casts, RemoteCertificateFetcher's decode.
            18 -> t as ConnectionState.SecurelyConnected
            // The certificate comes from decoding encodedCertificate.
            19 -> (t as CustomerSecrets).encodedCertificate.toCertificate()
            // Like kind 18, this only narrows the type, so the stream fails if another step
            // arrives.
            20 -> t as ProvisioningTask.Step.SubmitQRCode
           else -> t as ProvisioningTask.Step.MarkInstallationComplete

        }
    }


    /**
     * Each instance holds nothing but kind, so one shared instance per kind serves every stream.
     */
    companion object {
        @JvmField val isConnected = ResultMapper2(0)
        @JvmField val authorizeKeypadResult = ResultMapper2(1)
        @JvmField val isPositive = ResultMapper2(2)
        @JvmField val sidewalkResult = ResultMapper2(3)
        @JvmField val accessToken = ResultMapper2(4)
        @JvmField val ownership = ResultMapper2(5)
        @JvmField val sendCommandResult = ResultMapper2(6)
        @JvmField val updateDeviceStates = ResultMapper2(7)
        @JvmField val isNotEnabled = ResultMapper2(8)
        @JvmField val statesDiffer = ResultMapper2(9)
        @JvmField val alwaysTrue = ResultMapper2(10)
        @JvmField val isDeviceCompatible = ResultMapper2(11)
        @JvmField val isSixDigitCode = ResultMapper2(12)
        @JvmField val isPhoneNumber = ResultMapper2(13)
        @JvmField val isEmailAddress = ResultMapper2(14)
        @JvmField val reinstallDevice = ResultMapper2(15)
        @JvmField val toUserProfile = ResultMapper2(16)
        @JvmField val applyUserToSettings = ResultMapper2(17)
        @JvmField val connectionStateResult = ResultMapper2(18)
        @JvmField val certificateResult = ResultMapper2(19)
        @JvmField val provisioningStepResult = ResultMapper2(20)
        @JvmField val defaultProvisioningStepResult = ResultMapper2(21)
    }
}
