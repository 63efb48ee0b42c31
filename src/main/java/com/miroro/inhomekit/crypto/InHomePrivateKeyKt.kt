/*
 * Derives ECDH shared secrets from this private key and a peer public key, and rebuilds a private
 * key from the DER form that toPayLoad emits. The two secret helpers run the same single-phase key
 * agreement and differ only in the wrapper they return.
 */
@file:JvmName("InHomePrivateKeyKt")

package com.miroro.inhomekit.crypto

import java.security.KeyFactory
import java.security.spec.PKCS8EncodedKeySpec
import javax.crypto.KeyAgreement
import org.bouncycastle.asn1.ASN1Object
import org.bouncycastle.asn1.ASN1Sequence
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo
import org.bouncycastle.asn1.sec.ECPrivateKey
import org.bouncycastle.asn1.x509.AlgorithmIdentifier
import org.bouncycastle.asn1.x9.X9ObjectIdentifiers
import org.bouncycastle.jce.provider.BouncyCastleProvider

/**
 * A P-256 agreement yields a 32-byte secret, which satisfies HMACKey's exact-length check. A
 * 48-byte secret from a P-384 key would throw InvalidLengthException.
 */
fun InHomePrivateKey.makeHMACKey(publicKey: InHomePublicKey): HMACKey {
    val ka = KeyAgreement.getInstance("ECDH", BouncyCastleProvider()).apply {
        init(key)
        doPhase(publicKey.key, true)
    }
    val secretKey = ka.generateSecret()
    return HMACKey(secretKey)
}

fun InHomePrivateKey.makeSharedSecret(publicKey: InHomePublicKey): InHomeSharedSecret {
    val ka = KeyAgreement.getInstance("ECDH", BouncyCastleProvider()).apply {
        init(key)
        doPhase(publicKey.key, true)
    }
    val secretKey = ka.generateSecret()
    return InHomeSharedSecret(secretKey)
}

/**
 * Re-wraps the SEC1 sequence in a PKCS#8 PrivateKeyInfo with id-ecPublicKey and the key's own
 * curve parameters, so that it can be loaded through a PKCS8EncodedKeySpec.
 */
fun ByteArray.toInHomePrivateKey(): InHomePrivateKey {
    val sequence: ASN1Sequence = ASN1Sequence.getInstance(this)
    val privateKey: ECPrivateKey = ECPrivateKey.getInstance(sequence)
    val algorithmIdentifier = AlgorithmIdentifier(X9ObjectIdentifiers.id_ecPublicKey, privateKey.parameters)
    val privateKeyInfo: ASN1Object = PrivateKeyInfo(algorithmIdentifier, privateKey)
    val keyFactory = KeyFactory.getInstance("EC", BouncyCastleProvider())
    val key = keyFactory.generatePrivate(
        PKCS8EncodedKeySpec(privateKeyInfo.encoded)
    )
    return InHomePrivateKey(key)
}
