/*
 * Sends an operate-bolt request through the owner session and reads the reply, choosing the wire
 * format and parser from the session's firmware short version. Firmware before 2.24 gets FormatV2
 * with OperateBoltParser. Other versions get FormatOperateBolt with OperateBoltV3Parser. The same
 * attempt number goes to both sendRequest and readResponse.
 */
package app.di

import app.core.BoltOperationRequest
import app.core.EncryptedRequest.DualIdRequest as EmptyResult
import app.di.FormatV2Reference as FormatV2
import app.di.OperateBoltResponse as BoltOperateValue
import io.reactivex.rxjava3.core.Single

class ConditionalRetryFactory(
    private val owner: FirmwareSession,
    private val policy: BoltOperationRequest,
) : Function2<Single<EmptyResult>, Int, Single<BoltOperateValue>> {

    override fun invoke(
        pending: Single<EmptyResult>,
        attemptNumber: Int,
    ): Single<BoltOperateValue> {
        // shortVersion must be known before invoke runs, or the !! throws NullPointerException.
        val currentSession = owner.shortVersion!!
        val major = currentSession.major
        val minor = currentSession.minor
        // Negative when the firmware is older than 2.24.
        val delta = if (major != 2) major - 2 else if (minor >= 24) minor - 24 else -1

        // Worked values: 2.23 gives -1, 2.24 gives 0, 2.30 gives 6, 3.0 gives 1 because minor is
        // ignored when major differs, and 1.99 gives -1.
        if (delta < 0) {
            val query1 = owner.sendRequest(
                pending,
                policy,
                attemptNumber,
                FormatV2(owner.messenger)
            )
            return owner.readResponse(query1, attemptNumber, OperateBoltParser(owner.decoder))
        } else {
            val query2 = owner.sendRequest(
                pending,
                policy,
                attemptNumber,
                FormatOperateBolt(owner.messenger)
            )
            return owner.readResponse(query2, attemptNumber, OperateBoltV3Parser(owner.decoder))
        }
    }

}
