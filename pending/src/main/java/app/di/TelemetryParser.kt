package app.di

import app.core.SecureSessionDecoder
import app.core.EncryptedRequest
import app.core.PlaceholderHolder

class TelemetryParser(private val decoder: SecureSessionDecoder) : (Int, ByteArray, EncryptedRequest.DualIdRequest) -> GetTelemetryResponse? {
    override fun invoke(keyIndex: Int, events: ByteArray, session: EncryptedRequest.DualIdRequest): GetTelemetryResponse? {
        // A null decode result gives null. Only the score is kept from the parsed events.
        return decoder.decodeEncrypted(events, keyIndex, Command.TelemetryGetEvents, session, GetEventsCommandParser(PlaceholderHolder.INSTANCE))?.let {
            GetTelemetryResponse(score = it.score)
        }
    }
}
