/*
 * Wraps a JCA private key for the BT layer. It exports the key as DER or PEM and signs with
 * SHA-256 ECDSA, either as a DER-encoded signature (sign) or as a plain r||s signature (signRaw).
 * The DER payload is the form toInHomePrivateKey parses back, so the two must stay in step.
 */
package com.miroro.inhomekit.crypto

import com.miroro.inhomekit.core.BTPayload
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.bouncycastle.openssl.jcajce.JcaPEMWriter
import java.io.StringWriter
import java.security.PrivateKey
import java.security.Signature

/**
 * Private key representation used in BT
 * @param[key] Native private key
 */
data class InHomePrivateKey(val key: PrivateKey): BTPayload {
    /**
     * Unwraps the PKCS#8 encoding to its inner key structure, which for an EC key is the SEC1
     * ECPrivateKey sequence, and re-encodes it as DER without the outer algorithm identifier.
     */
    override fun toPayLoad(): ByteArray {
        val privateKeyInfo = PrivateKeyInfo.getInstance(key.encoded)
        val derPrivateKey = privateKeyInfo.parsePrivateKey()
        return derPrivateKey.toASN1Primitive().getEncoded("DER")
    }
    
    /**
     * Methods for signing messages with the private key
     * @param[message] Message in bytes to be signed
     */
    fun sign(message: ByteArray): ByteArray {
        // Produces a DER-encoded ECDSA signature, so its length varies with the r and s values.
        val signer = Signature.getInstance("SHA256withECDSA", BouncyCastleProvider()).apply {
            initSign(key)
            update(message)
        }
        return signer.sign()
    }
    
    /**
     * Methods for signing messages with the private key
     * @param[message] Message that conforms to BTPayload
     */
    fun sign(message: BTPayload): ByteArray {
        val signer = Signature.getInstance("SHA256withECDSA").apply {
            initSign(key)
            update(message.toPayLoad())
        }
        return signer.sign()
    }
    
    fun toPem(): String {
        val stringWriter = StringWriter()
        val pemWriter = JcaPEMWriter(stringWriter)
        pemWriter.writeObject(key)
        pemWriter.flush()
        pemWriter.close()
        return stringWriter.toString()
    }
    
    /**
     * PLAIN-ECDSA concatenates r and s as fixed-width integers, giving 64 bytes for a P-256 key,
     * which is the form InHomeCertificate.verify checks.
     */
    fun signRaw(message: ByteArray): ByteArray {
        val signer = Signature.getInstance(
            "SHA256withPLAIN-ECDSA", BouncyCastleProvider()
        ).apply {
            initSign(key)
            update(message)
        }
        return signer.sign()
    }
    
    private fun ByteArray.toRaw(): ByteArray {
        val from = 4
        val to = get(3)+4
        val seqFrom = to + 2
        val seqTo = size
        val r = copyOfRange(from, to)
        val s = copyOfRange(seqFrom, seqTo)
        return r + s
    }
}
