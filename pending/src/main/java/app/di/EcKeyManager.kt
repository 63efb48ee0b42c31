package app.di

import app.core.Constants
import java.math.BigInteger
import java.security.SecureRandom
import java.security.interfaces.ECPrivateKey
import java.security.interfaces.ECPublicKey
import org.spongycastle.jcajce.provider.asymmetric.ec.BCECPrivateKey
import org.spongycastle.jcajce.provider.asymmetric.ec.BCECPublicKey
import org.spongycastle.jce.provider.BouncyCastleProvider

class EcKeyManager(private val random: SecureRandom) {
    /**
     * The generator is built on first access and initialised with the shared domain parameters and
     * the injected random.
     */
    val keyPairGenerator = lazy {
        os.a_2.a_3().apply {
            initialize(domainParams, random)
        }
    }

    /**
     * The bytes are read as an unsigned big-endian scalar, so a set high bit does not make it
     * negative.
     */
    fun privateKeyFrom(bytes: ByteArray): ECPrivateKey {
        rt.b_2.a
        return BCECPrivateKey(
            Constants.CONSTANT_B, xs.f_2(BigInteger(1, bytes), domainParams), BouncyCastleProvider.a_5
        )
    }

    /**
     * Derives the public key from the private value s using the same domain parameters.
     */
    fun publicKeyOf(key: ECPrivateKey): ECPublicKey = BCECPublicKey(
        Constants.CONSTANT_B, xs.g_2(curve.e().o(key.s), domainParams), BouncyCastleProvider.a_5
    )

    /**
     * Builds a public key from encoded bytes under the shared domain parameters.
     */
    fun publicKeyFromBytes(bytes: ByteArray): ECPublicKey = BCECPublicKey(
        Constants.CONSTANT_B, xs.g_2(curve.b.h(bytes), domainParams), BouncyCastleProvider.a_5
    )

    /**
     * The curve and domain parameters are built once and shared by every instance.
     */
    companion object {
        private val curve = `is`.a_2.d(Constants.CONSTANT_C)
        val domainParams = xs.e_2(curve.b, curve.e(), curve.d, curve.e, curve.f)
    }
}
