/*
 * Contract for objects that turn themselves into raw bytes and may throw
 * CertificateEncodingException.
 */
package com.miroro.inhomekit.core

import java.security.cert.CertificateEncodingException

interface BTPayload {
    @Throws(CertificateEncodingException::class)
    fun toPayLoad(): ByteArray
}
