/*
 * Exposes SecureSessionDecoder.checkNotEmpty on the decoder x as a one-argument byte-array
 * callback.
 */
package app.di

import app.core.SecureSessionDecoder

class EmptyResponseParser2(val x: SecureSessionDecoder) : kotlin.jvm.functions.Function1<kotlin.ByteArray, kotlin.Unit> {
    override fun invoke(p1: ByteArray): Unit = SecureSessionDecoder.checkNotEmpty(x, p1)
}
