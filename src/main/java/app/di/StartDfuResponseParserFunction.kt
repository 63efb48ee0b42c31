/*
 * Checks a StartDFU reply through the session decoder with EmptyResponseParser2. Any non-null
 * decode result becomes a StartDfuResponse for the session's owner, and otherwise the result is
 * null.
 */
package app.di

import app.core.SecureSessionDecoder
import app.core.EncryptedRequest as Session

class StartDfuResponseParserFunction(private val receiver: SecureSessionDecoder) :
    Function3<Int, ByteArray, Session, StartDfuResponse?> {
    override fun invoke(p1: Int, p2: ByteArray, p3: Session): StartDfuResponse? {
        return if (receiver.decodeSession(
                p2,
                p1,
                Command.StartDFU,
                p3,
                EmptyResponseParser2(receiver)::invoke
            ) != null
        ) StartDfuResponse(p3.owner, null, 2)
        else null
    }
}
