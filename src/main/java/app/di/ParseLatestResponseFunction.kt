/*
 * Parses bytes into an operation history and turns any failure into a BixbyException.
 */
package app.di

import app.core.ExecutorDispatchers
import app.core.NoOpHolder
import app.core.parseOperationHistory
import app.core.StringDecoder
import app.core.SettingsHelper.appendErrorDetails
import co.evmeto.bixby.BixbyException

class ParseLatestResponseFunction(
    private val receiver: NoOpHolder,
) : (ByteArray) -> Any {

  override fun invoke(bytes: ByteArray): Any {
    // Computed before parsing, so it is built even when parsing succeeds.
    val context: String = StringDecoder.decode(-7041837139838L)

    try {
      return bytes.parseOperationHistory()
    } catch (e: Throwable) {
      throw BixbyException(
          appendErrorDetails(
              -7140621387646L,
              StringBuilder(),
              context,
              -7174981126014L,
              e,
              -7235110668158L),
          e)
    }
  }
}
