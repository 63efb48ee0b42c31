/*
 * Creates EC keys on one named curve. Private keys are built from raw scalar bytes. Public keys
 * come either from multiplying the curve generator by a private scalar or from encoded point
 * bytes. All keys share the companion's domain parameters, and key generation uses the injected
 * SecureRandom.
 */
package app.di

import app.core.Constants
import java.math.BigInteger
import java.security.SecureRandom
import java.security.interfaces.ECPrivateKey
import java.security.interfaces.ECPublicKey
import org.spongycastle.jcajce.provider.asymmetric.ec.BCECPrivateKey
import org.spongycastle.jcajce.provider.asymmetric.ec.BCECPublicKey
import org.spongycastle.jce.provider.BouncyCastleProvider
import org.spongycastle.asn1.x9.ECNamedCurveTable
import org.spongycastle.jcajce.provider.asymmetric.ec.KeyPairGeneratorSpi
import org.spongycastle.jce.spec.ECParameterSpec
import org.spongycastle.jce.spec.ECPrivateKeySpec
import org.spongycastle.jce.spec.ECPublicKeySpec

class EcKeyManager(private val random: SecureRandom) {
    /**
     * The generator is a Lazy, so it is initialised with the shared parameters and the random
     * source only when .value is first read.
     */
    val keyPairGenerator = lazy {
        KeyPairGeneratorSpi.EC().apply {
            initialize(domainParams, random)
        }
    }

    /**
     * The bytes are read as an unsigned big-endian scalar, so a set high bit never makes it
     * negative.
     */
    fun privateKeyFrom(bytes: ByteArray): ECPrivateKey {
        return BCECPrivateKey(
            Constants.CONSTANT_B, ECPrivateKeySpec(BigInteger(1, bytes), domainParams), BouncyCastleProvider.CONFIGURATION
        )
    }

    /**
     * The public point is the generator multiplied by the private scalar s.
     */
    fun publicKeyOf(key: ECPrivateKey): ECPublicKey = BCECPublicKey(
        Constants.CONSTANT_B, ECPublicKeySpec(curve.g.multiply(key.s), domainParams), BouncyCastleProvider.CONFIGURATION
    )

    /**
     * decodePoint expects an encoded curve point and throws if the bytes do not encode a point on
     * the curve.
     */
    fun publicKeyFromBytes(bytes: ByteArray): ECPublicKey = BCECPublicKey(
        Constants.CONSTANT_B, ECPublicKeySpec(curve.curve.decodePoint(bytes), domainParams), BouncyCastleProvider.CONFIGURATION
    )

    companion object {
        private val curve = ECNamedCurveTable.getByName(Constants.CONSTANT_C)
        // The parameters are built once for the class and reused by every key.
        val domainParams = ECParameterSpec(curve.curve, curve.g, curve.n, curve.h, curve.seed)
    }
}
