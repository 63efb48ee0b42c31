/*
 * Decodes the public key from raw bytes and verifies the payload's signature, throwing
 * IllegalStateException on mismatch. The shared Signature is locked on its holder because
 * initVerify, update and verify change its state between calls.
 */
package app.di

import app.core.EcSignatureHolder

class SignatureVerifier(
  private val signatureContext: EcSignatureHolder,
  private val keyDecoder: EcKeyManager
) : (ByteArray, ByteArray, ByteArray) -> Unit {

  override fun invoke(payload: ByteArray, publicKeyBytes: ByteArray, signature: ByteArray) {
    val publicKey = keyDecoder.publicKeyFromBytes(publicKeyBytes)
    val verified = synchronized(signatureContext) {
      val verifier = signatureContext.signature
      verifier.initVerify(publicKey)
      verifier.update(payload)
      verifier.verify(signature)
    }

    check(verified) { "Failed to verify signature." }
  }
}
