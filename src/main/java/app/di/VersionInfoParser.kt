/*
 * Parses a version-info response payload into its typed payload. Any throwable from parsing
 * becomes a BixbyException whose message is assembled with decoded text, with the original kept as
 * its cause.
 */
package app.di

import app.core.AccessParametersMapper
import app.core.SharedInstanceHolder as EmptyHolder
import app.core.SettingsHelper
import app.core.StringDecoder
import co.evmeto.bixby.BixbyException
import co.evmeto.bixby.GetVersionInfoResponsePayload

class VersionInfoParser(private val receiver: EmptyHolder) : (ByteArray) -> GetVersionInfoResponsePayload {
  override operator fun invoke(payload: ByteArray): GetVersionInfoResponsePayload {
    // The text is decoded before parsing, on every call, even when parsing succeeds.
    val text = StringDecoder.decode(-2385741694L)
    return try {
      AccessParametersMapper.parseVersionInfoResponse(payload)
    } catch (bixbyException: Throwable) {
      throw BixbyException(
        SettingsHelper.appendErrorDetails(-152709597054L, StringBuilder(), text, -187069335422L, bixbyException, -247198877566L),
        bixbyException
      )
    }
  }
}
