/*
 * Passes each reply to SecureSessionDecoder.checkNotEmpty with the held decoder, returning
 * nothing.
 */
package app.di

import app.core.SecureSessionDecoder

class EmptyResponseHandler(
private val receiver: SecureSessionDecoder
) : Function1<ByteArray, Unit> {
    override fun invoke(bytes: ByteArray) {
        SecureSessionDecoder.checkNotEmpty(receiver, bytes)
    }
}
