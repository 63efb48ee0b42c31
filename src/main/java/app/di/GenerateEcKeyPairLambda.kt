/*
 * Generates a new EC key pair on every call and returns it as raw bytes, with the private scalar
 * first and the compressed public point second.
 */
package app.di

import kotlin.Pair
import org.spongycastle.jcajce.provider.asymmetric.ec.BCECPrivateKey
import org.spongycastle.jcajce.provider.asymmetric.ec.BCECPublicKey
import org.spongycastle.util.BigIntegers

class GenerateEcKeyPairLambda(val provider: EcKeyManager) : Function0<Pair<ByteArray, ByteArray>> {
    override fun invoke(): Pair<ByteArray, ByteArray> {
        val keyPair = provider.keyPairGenerator.value.generateKeyPair()
        val d = (keyPair.private as BCECPrivateKey).d
        // The length is fixed at 32 bytes with leading zero padding, so a short scalar still keeps
        // that length.
        val privateBytes = BigIntegers.asUnsignedByteArray(32, d)
        val publicBytes = (keyPair.public as BCECPublicKey).q.getEncoded(true)
        return Pair(privateBytes, publicBytes)
    }
}
