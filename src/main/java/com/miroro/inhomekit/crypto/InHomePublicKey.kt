package com.miroro.inhomekit.crypto

import com.miroro.inhomekit.core.BTPayload
import java.security.Signature
import java.security.PublicKey
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.bouncycastle.util.encoders.Base64

/**
 * Native valid public key representation
 * @param[key] Key
 */
data class InHomePublicKey(val key: PublicKey): BTPayload {
    override fun toPayLoad(): ByteArray {
        // The constant is removed from the base64 text wherever it appears, and the remainder is
        // decoded.
        val base64Key = Base64.toBase64String(key.encoded)
        return Base64.decode(base64Key.replace(P256_HEAD, ""))
    }
    
    /**
     * Method for verifying signature against a message
     * @param[signature] The signature itself
     * @param[message] Message that would be verified against the signature
     */
    fun verify(signature: ByteArray, message: ByteArray): Boolean {
        // Expects a DER signature, such as the output of InHomePrivateKey.sign, not a plain r and
        // s pair.
        val signatureService = Signature.getInstance("SHA256withECDSA", BouncyCastleProvider()).apply {
            initVerify(key)
            update(message)
        }
        return signatureService.verify(signature)
    }
    
    /**
     * Method for verifying signature against a message
     * @param[data] The signature itself
     * @param[against] Message that would be verified against the signature
     */
    fun verify(data: ByteArray, against: BTPayload): Boolean = verify(data, against.toPayLoad())
    
    /**
     * Declared last, but set during construction, so it is ready before any toPayLoad call.
     */
    private var P256_HEAD = "MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAE"
}
