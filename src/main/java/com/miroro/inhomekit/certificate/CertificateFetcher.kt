/*
 * A one-method interface, usable as a lambda, that maps an identity to a Single certificate.
 */
package com.miroro.inhomekit.certificate

import com.miroro.inhomekit.crypto.InHomeCertificate

import io.reactivex.rxjava3.core.Single

fun interface CertificateFetcher {
    fun fetch(identity: CertIdentity): Single<InHomeCertificate>
}
