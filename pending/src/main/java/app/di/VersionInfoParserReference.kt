package app.di

import app.core.SharedInstanceHolder as EmptyHolder
import app.core.SecureSessionDecoder
import app.core.EncryptedRequest
import app.pkginfo.ContextUtils

class VersionInfoParserReference(private val receiver: SecureSessionDecoder) : (Int, ByteArray, EncryptedRequest.KeyedRequest) -> GetVersionInfoResponse? {
    override fun invoke(code: Int, payload: ByteArray, session: EncryptedRequest.KeyedRequest): GetVersionInfoResponse? {
        // Returns null when decodeSession yields null. Otherwise the pair's first part becomes bl
        // and the second becomes deviceId.
        return receiver.decodeSession(payload, code, Command.GetVersionInfo, session, VersionInfoParser(EmptyHolder.instance))
            ?.let { GetVersionInfoResponse(
                bl = ContextUtils.asString(it.first),
                deviceId = ContextUtils.asString(it.second)
            ) }
    }
}
