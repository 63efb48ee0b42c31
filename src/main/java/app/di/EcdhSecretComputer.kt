/*
 * Computes an ECDH shared secret from raw local private key bytes and remote public key bytes.
 * keyStore turns the bytes into key objects, and the point arithmetic then runs under a lock on
 * the shared SharedBleConfig. Before multiplying, the code rejects a peer point that is null, at
 * infinity or off the curve. The affine x coordinate of the product is returned as big-endian
 * bytes.
 */
package app.di

import app.core.SharedBleConfig
import org.spongycastle.jcajce.provider.asymmetric.ec.BCECPrivateKey
import org.spongycastle.jcajce.provider.asymmetric.ec.BCECPublicKey
import org.spongycastle.crypto.params.ECPrivateKeyParameters

class EcdhSecretComputer(
    private val agreement: SharedBleConfig,
    private val keyStore: EcKeyManager
) : (ByteArray, ByteArray) -> ByteArray {
    override fun invoke(privateKey: ByteArray, publicKey: ByteArray): ByteArray {
        val localKey = keyStore.privateKeyFrom(privateKey)
        val remoteKey = keyStore.publicKeyFromBytes(publicKey)
        // The lock covers agreement.helper, which init() changes. Without it, concurrent callers
        // that share one SharedBleConfig could overwrite each other's private key.
        synchronized(agreement) {
            val basicAgreement = agreement.helper
            val domain = SharedBleConfig.domainParameters
            // ECDH agreement: install the local private key, validate the peer point, then multiply
            val privateParams = ECPrivateKeyParameters((localKey as BCECPrivateKey).s, domain)
            basicAgreement.init(privateParams)
            val point = (remoteKey as BCECPublicKey).q
                ?: throw IllegalArgumentException("point has null value")
            if (point.isInfinity) {
                throw IllegalArgumentException("point at infinity")
            }
            val normalized = point.normalize()
            if (!normalized.isValid) {
                throw IllegalArgumentException("point not on curve")
            }
            if (!domain.equals(privateParams.parameters)) {
                throw IllegalStateException("ECDH public key has wrong domain parameters")
            }
            val shared = normalized.multiply(privateParams.d).normalize()
            if (shared.isInfinity) {
                throw IllegalStateException("Infinity is not a valid agreement value for ECDH")
            }
            val secret = shared.affineXCoord.toBigInteger()
            var bytes = secret.toByteArray()
            // Drop the sign byte that BigInteger prepends
            if (bytes[0] == 0.toByte()) {
                // Only one leading zero is removed and none is added, so the length varies. For a
                // 32-byte field, an x with its top bit set gives 33 bytes, trimmed to 32, while an
                // x below 2^248 gives 31 or fewer.
                bytes = bytes.copyOfRange(1, bytes.size)
            }
            return bytes
        }
    }
}
