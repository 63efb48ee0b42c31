/*
 * Parses raw bytes into a GetKeypadVersionInfoResponsePayload through AccessParametersMapper. Any
 * failure is rethrown as a BixbyException whose message comes from
 * SettingsHelper.appendErrorDetails and whose cause is the original Throwable.
 */
package app.di

import app.core.AccessParametersMapper
import app.core.SharedInstanceHolder as EmptyHolder
import app.core.SettingsHelper
import app.core.StringDecoder
import co.evmeto.bixby.BixbyException
import co.evmeto.bixby.GetKeypadVersionInfoResponsePayload

/**
 * Parses the keypad version info payload; failures surface as [BixbyException].
 */
private val parseDeviceInfoVersion: (ByteArray) -> GetKeypadVersionInfoResponsePayload = { data ->
  val operation = StringDecoder.decode(-260083779454L)
  try {
    AccessParametersMapper.parseKeypadVersionInfo(data)
  } catch (error: Throwable) {
    throw BixbyException(
      SettingsHelper.appendErrorDetails(-436177438590L, StringBuilder(), operation, -470537176958L, error, -530666719102L),
      error,
    )
  }
}

/**
 * Every call delegates to the shared top-level parser.
 */
class KeypadVersionParser(private val receiver: EmptyHolder) : (ByteArray) -> GetKeypadVersionInfoResponsePayload {
  override fun invoke(p1: ByteArray) = parseDeviceInfoVersion(p1)
}
