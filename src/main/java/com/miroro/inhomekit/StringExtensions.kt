/*
 * Turns Base64-wrapped PEM text into key and certificate wrappers. toPrivateKey decodes Base64 to
 * PEM text and hands it to pemToInHomePrivateKey, which reads a PEM key pair with Bouncy Castle
 * and rebuilds the EC private key from its PKCS#8 encoding. toCertificate decodes Base64 and
 * parses the result as an X.509 certificate.
 */
package com.miroro.inhomekit

import android.util.Base64
import com.miroro.inhomekit.crypto.InHomeCertificate
import com.miroro.inhomekit.crypto.InHomePrivateKey
import java.io.StringReader
import java.security.KeyFactory
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.security.spec.PKCS8EncodedKeySpec
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.bouncycastle.openssl.PEMKeyPair
import org.bouncycastle.openssl.PEMParser

fun String.toPrivateKey(): InHomePrivateKey {
    val keyASCBytes: ByteArray = Base64.decode(this, Base64.NO_WRAP)
    val privateKey = String(keyASCBytes)

    return privateKey.pemToInHomePrivateKey()
}

fun String.pemToInHomePrivateKey(): InHomePrivateKey {
    val pemParser = PEMParser(StringReader(this))
    // The cast needs a PEM block that parses to a key pair, such as "EC PRIVATE KEY"; a bare
    // "PRIVATE KEY" block or empty input makes it throw.
    val pemKeyPair = pemParser.readObject() as PEMKeyPair
    val keyFactory = KeyFactory.getInstance("EC", BouncyCastleProvider())
    val pkcs8Spec = PKCS8EncodedKeySpec(pemKeyPair.privateKeyInfo.encoded)
    val privateKey = keyFactory.generatePrivate(pkcs8Spec)

    return InHomePrivateKey(privateKey)
}

fun String.toCertificate(): InHomeCertificate {
    val keyASCBytes: ByteArray = Base64.decode(this, Base64.NO_WRAP)

    val certificate = String(keyASCBytes)
    val certificateFactory = CertificateFactory.getInstance("X.509")
    // CertificateFactory accepts either PEM text or DER bytes from the stream.
    val certificate509 = certificateFactory.generateCertificate(certificate.byteInputStream()) as X509Certificate

    return InHomeCertificate(certificate509)
}
