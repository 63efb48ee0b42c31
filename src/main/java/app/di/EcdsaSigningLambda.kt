/*
 * Signs the first argument's bytes. The EC private key is decoded from the second argument, then
 * the Signature shared through EcSignatureHolder is initialised with it, fed the data and signed.
 */
package app.di

import app.core.EcSignatureHolder
import java.security.interfaces.ECPrivateKey

/**
 * Signs the first argument with the EC private key decoded from the second.
 */
internal class EcdsaSigningLambda(
    private val signerState: EcSignatureHolder,
    private val privateKeyDecoder: EcKeyManager,
) : (ByteArray, ByteArray) -> ByteArray {
    override fun invoke(
        p1: ByteArray,
        p2: ByteArray,
    ): ByteArray {
        val key: ECPrivateKey = privateKeyDecoder.privateKeyFrom(p2)
        // A Signature object keeps state between initSign, update and sign. The lock keeps
        // concurrent callers from interleaving those steps on the shared instance.
        return synchronized(signerState) {
            val signature = signerState.signature
            signature.initSign(key, signerState.random)
            signature.update(p1)
            signature.sign()
        }
    }
}
