/*
 * Parses a byte array into IndexedBytes and requires the parser to consume the whole buffer. Any
 * failure is rethrown as a BixbyException with the cause attached.
 */
package app.di

import app.core.CoilImageLoaders
import app.core.IndexedBytes
import app.core.StringDecoder
import app.core.PlaceholderHolder
import app.core.SettingsHelper
import co.evmeto.bixby.BixbyException

internal class GetEventsCommandParser(val receiver: PlaceholderHolder) : (ByteArray) -> IndexedBytes {
	override fun invoke(b: ByteArray): IndexedBytes {
		val message = StringDecoder.decode(-7505693607806L)
		try {
			val payload = CoilImageLoaders.parse(b)
			// the whole buffer has to be consumed by the parser
			check(!(payload.index != payload.data.size)) { StringDecoder.decode(-7600182888318L) }
			return payload
		} catch (e: Throwable) {
			throw BixbyException(SettingsHelper.appendErrorDetails(-7724736939902L, StringBuilder(), message, -7759096678270L, e, -7819226220414L), e)
		}
	}
}
