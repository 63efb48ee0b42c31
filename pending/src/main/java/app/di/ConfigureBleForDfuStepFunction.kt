/*
 * Step for one configure-BLE-for-DFU exchange on a single-ID session, shaped for
 * FirmwareSession.runWithRetry: BleConfigFormatter builds the request sent under the given ID, and
 * ConfigureBleForDfuParser reads the matching reply.
 */
package app.di

import app.core.ConfigureBleForDfuRequest
import app.core.EncryptedRequest
import io.reactivex.rxjava3.core.Single

class ConfigureBleForDfuStepFunction(
    val session: FirmwareSession,
    val request: ConfigureBleForDfuRequest
) : Function2<Single<EncryptedRequest.SingleIdRequest>, Int, Single<ConfigureBleForDfuResponse>> {
    override fun invoke(
        single: Single<EncryptedRequest.SingleIdRequest>,
        requestId: Int
    ): Single<ConfigureBleForDfuResponse> = session.readResponse(
        session.sendRequest(single, request, requestId, BleConfigFormatter(session.messenger)),
        requestId, ConfigureBleForDfuParser(session.decoder)
    )
}
