/*
 * Passes reply bytes to SecureSessionDecoder.checkNotEmpty together with the bound decoder; it
 * returns nothing.
 */
package app.di

import app.core.SecureSessionDecoder

/**
 * Bound reference to [SecureSessionDecoder.parseEmptyResponse].
 */
internal class ParseEmptyResponseReference(
    private val receiver: SecureSessionDecoder,
) : (ByteArray) -> Unit {
    override fun invoke(p1: ByteArray) {
        SecureSessionDecoder.checkNotEmpty(receiver, p1)
    }
}
