/*
 * Parses raw bytes into an InHomeCertificate using the JCA X.509 CertificateFactory, which throws
 * CertificateException on input it cannot parse instead of returning null.
 */
@file:JvmName("InHomeCertificateKt")

package com.miroro.inhomekit.crypto

import java.io.ByteArrayInputStream
import java.io.InputStream
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

private fun certificateFromString(payload: ByteArray): X509Certificate? {
    val inStream: InputStream = ByteArrayInputStream(payload)
    val cf = CertificateFactory.getInstance("X.509")
    val cert = cf.generateCertificate(inStream)
    return cert as? X509Certificate
}

fun ByteArray.toInHomeCertificate(): InHomeCertificate {
    val cert = CertificateFactory.getInstance("X.509").generateCertificate(ByteArrayInputStream(this))
    return InHomeCertificate(cert as X509Certificate)
}
