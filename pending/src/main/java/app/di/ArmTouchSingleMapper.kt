/*
 * Sends an encrypted single-ID request to the firmware session and reads back its reply. The given
 * Single is cast to the single-ID request type and passed to sendRequest with the stored
 * KeypadAdminRequest, the number n and a KeypadAdminFormatter built on the session's messenger.
 * The resulting Single goes to readResponse with a KeypadAdminParser built on the session's
 * decoder.
 */
package app.di

import app.core.EncryptedRequest
import app.core.KeypadAdminRequest
import io.reactivex.rxjava3.core.Single

class ArmTouchSingleMapper : Function2<Single<*>, Int, Single<*>> {
    private val service: FirmwareSession
    private val config: KeypadAdminRequest

    constructor(service: FirmwareSession, config: KeypadAdminRequest) {
        this.service = service
        this.config = config
    }

    override fun invoke(request: Single<*>, n: Int): Single<*> {
        val session = this.service
        val adminRequest = this.config
        val sent = session.sendRequest(request as Single<EncryptedRequest.SingleIdRequest>, adminRequest, n, KeypadAdminFormatter(session.messenger) as (KeypadAdminRequest, Int, EncryptedRequest.SingleIdRequest) -> Single<ByteArray>)
        // The same n given to sendRequest is passed here, so both calls work with one number.
        val result = session.readResponse(sent, n, KeypadAdminParser(this.service.decoder))
        return result
    }
}
