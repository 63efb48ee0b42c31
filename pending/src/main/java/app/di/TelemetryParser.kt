package app.di

import app.core.SecureSessionDecoder
import app.core.Session
import app.core.TelemetryEventReader

class TelemetryParser(private val decoder: SecureSessionDecoder) : (Int, ByteArray, Session.Secure) -> GetTelemetryResponse? {
    override fun invoke(keyIndex: Int, events: ByteArray, session: Session.Secure): GetTelemetryResponse? {
        // A null decode result gives null. Only the score is kept from the parsed events.
        return decoder.decodeEncrypted(events, keyIndex, Command.TelemetryGetEvents, session, GetEventsCommandParser(TelemetryEventReader))?.let {
            GetTelemetryResponse(score = it.score)
        }
    }
}
