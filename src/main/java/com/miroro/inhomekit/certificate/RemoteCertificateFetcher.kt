/*
 * Fetches certificates from the cloud through the mediator and decodes each encoded form into an
 * InHomeCertificate. Nothing is cached here, so every call queries the mediator again, and
 * CertificateManager does the caching.
 */
package com.miroro.inhomekit.certificate

import com.miroro.inhomekit.cloud.FennoNixCertificateData
import com.miroro.inhomekit.cloud.GroceryMediator
import com.miroro.inhomekit.crypto.InHomeCertificate
import com.miroro.inhomekit.toCertificate

import io.reactivex.rxjava3.core.Single

class RemoteCertificateFetcher(private val mediator: GroceryMediator) : CertificateFetcher {

    override fun fetch(identity: CertIdentity): Single<InHomeCertificate> {
        return when (identity) {
            is CertIdentity.Associate -> {
                TODO()
            }
            is CertIdentity.Cloud -> {
                // The cloud certificate comes from its own mediator call and is decoded by
                // parseCertificate.
                mediator.getCloudCertificate().map(::parseCertificate)
            }
            is CertIdentity.Customer -> {
                // The customer certificate arrives with the same secrets that carry the private
                // key, so this repeats the request that fetchPrivateKey makes.
                mediator.getCertificatePairs().map {
                    it.encodedCertificate.toCertificate()
                }
            }
            is CertIdentity.Device -> {
                TODO()
            }
        }
    }

    companion object {
        /** The cloud certificate's decoding step (ResultMapper3's kind 19 runs it too). */
        @JvmStatic
        fun parseCertificate(data: FennoNixCertificateData): InHomeCertificate = data.encodedCertificate.toCertificate()
    }
}
