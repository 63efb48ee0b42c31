/*
 * Checks a decrypted payload through SecureSessionDecoder.checkNotEmpty and returns nothing.
 */
package app.di

import app.core.SecureSessionDecoder
import kotlin.Unit

class EmptyResponseParser(private val decoder: SecureSessionDecoder) : (ByteArray) -> Unit {
    override fun invoke(payload: ByteArray) { SecureSessionDecoder.checkNotEmpty(decoder, payload) }
}
