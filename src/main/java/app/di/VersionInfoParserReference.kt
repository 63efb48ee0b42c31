package app.di

import app.core.SharedInstanceHolder as EmptyHolder
import app.core.SecureSessionDecoder
import app.core.EncryptedRequest

class VersionInfoParserReference(private val receiver: SecureSessionDecoder) : (Int, ByteArray, EncryptedRequest.KeyedRequest) -> GetVersionInfoResponse? {
    override fun invoke(code: Int, payload: ByteArray, session: EncryptedRequest.KeyedRequest): GetVersionInfoResponse? {
        // Returns null when decodeSession yields null. Otherwise the pair's first part becomes the
        // bootloader's version and the second the application's.
        return receiver.decodeSession(payload, code, Command.GetVersionInfo, session, VersionInfoParser(EmptyHolder.instance))
            ?.let { GetVersionInfoResponse(it.second, it.first, null, 4) }
    }
}
