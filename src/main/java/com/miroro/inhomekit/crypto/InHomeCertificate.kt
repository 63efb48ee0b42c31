package com.miroro.inhomekit.crypto

import com.miroro.inhomekit.core.BTPayload
import com.miroro.inhomekit.core.Result
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.bouncycastle.openssl.jcajce.JcaPEMWriter
import java.io.StringWriter
import java.security.Signature
import java.security.cert.CertPathBuilder
import java.security.cert.CertStore
import java.security.cert.CollectionCertStoreParameters
import java.security.cert.PKIXBuilderParameters
import java.security.cert.TrustAnchor
import java.security.cert.X509CertSelector
import java.security.cert.X509Certificate
import java.util.HashSet

/**
 * In Home certificate native crypto method for validating certificates
 * @param[certificate] The x509 certificate object
 */
class InHomeCertificate(private val certificate: X509Certificate): BTPayload {
    
    /**
     * Holds the whole subject distinguished name string, not a single attribute of it.
     */
    val commonName: String = certificate.subjectDN.name
    
    /**
     * Method for retrieving public key out of certificate
     */
    fun publicKey(): InHomePublicKey {
        return InHomePublicKey(certificate.publicKey)
    }
    
    override fun toPayLoad(): ByteArray {
        return certificate.encoded
    }
    
    /**
     * The text is read only after the writer is flushed and closed, so the whole PEM block is in
     * it.
     */
    fun toPem(): String {
        val stringWriter = StringWriter()
        val pemWriter = JcaPEMWriter(stringWriter)
        pemWriter.writeObject(certificate)
        pemWriter.flush()
        pemWriter.close()
        return stringWriter.toString()
    }
    
    /**
     * Method for verifying signature against certificates
     * @param[signature] The signature itself
     * @param[message] Any message that is signed and needs to have its signature verified
     */
    fun verify(signature: ByteArray, message: ByteArray): Boolean {
        // PLAIN-ECDSA expects the signature as fixed-length r followed by s, not DER. A DER
        // signature from InHomePrivateKey.sign will not verify here.
        val signatureService = Signature.getInstance("SHA256withPLAIN-ECDSA", BouncyCastleProvider()).apply {
            initVerify(certificate)
            update(message)
        }
        return signatureService.verify(signature)
    }
    
    /**
     * Method for verifying certificates
     * @param[intermediates] Intermediate certificates used to build the certificate path
     * @param[root] Trusted root certificates
     */
    fun verify(intermediates: Set<SupportingCertificate>, root: Set<SupportingCertificate>): Result<Unit> {
        // Never throws. Any failure, including an empty root set or no path found, comes back as
        // Result.Error wrapping CertTrustError.
        return try {
            val x509sel = X509CertSelector()
            x509sel.certificate = certificate
            
            val trustAnchors = HashSet<TrustAnchor>()
            root.forEach {
                trustAnchors.add(
                    TrustAnchor(it.certificate, null)
                )
            }
            
            // The selector makes this certificate the end of the path to be built.
            val params = PKIXBuilderParameters(trustAnchors, x509sel)
            // No CRL or OCSP check is made, so a revoked certificate can still pass.
            params.isRevocationEnabled = false
            
            // The target certificate is added to the store alongside the intermediates so the
            // builder can find it. The input set is copied, not changed.
            val inters = intermediates.toMutableSet()
            inters.add(
                SupportingCertificate(
                    certificate
                )
            )
    
            params.addCertStore(CertStore.getInstance("Collection",
                CollectionCertStoreParameters(
                    inters.map {
                        it.certificate
                    }
                ), BouncyCastleProvider()
            ))
            val builder = CertPathBuilder.getInstance("PKIX", BouncyCastleProvider())
            builder.build(params)
            Result.Success(Unit)
        } catch (e: Throwable) {
            Result.Error(CertTrustError(e))
        }
    }
}
