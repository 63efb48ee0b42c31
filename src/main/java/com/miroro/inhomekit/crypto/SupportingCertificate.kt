/*
 * Wraps an X.509 certificate; the ByteArray extension parses the bytes with the standard
 * CertificateFactory and casts the result, so bytes that don't parse throw a CertificateException.
 */
package com.miroro.inhomekit.crypto

import java.io.ByteArrayInputStream
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

class SupportingCertificate(val certificate: X509Certificate)

fun ByteArray.toSupportingCertificate(): SupportingCertificate {
    val factory = CertificateFactory.getInstance("X.509")

    val certificate = factory.generateCertificate(ByteArrayInputStream(this)) as X509Certificate
    return SupportingCertificate(certificate)
}
