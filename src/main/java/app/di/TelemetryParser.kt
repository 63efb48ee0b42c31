package app.di

import app.core.SecureSessionDecoder
import app.core.EncryptedRequest
import app.core.PlaceholderHolder

class TelemetryParser(private val decoder: SecureSessionDecoder) : (Int, ByteArray, EncryptedRequest.DualIdRequest) -> GetTelemetryResponse? {
    override fun invoke(keyIndex: Int, events: ByteArray, session: EncryptedRequest.DualIdRequest): GetTelemetryResponse? {
        // A null decode result gives null. Only the parsed events' bytes are kept.
        return decoder.decodeEncrypted(events, keyIndex, Command.TelemetryGetEvents, session, GetEventsCommandParser(PlaceholderHolder.INSTANCE))?.let {
            GetTelemetryResponse(null, it.data, 1)
        }
    }
}
