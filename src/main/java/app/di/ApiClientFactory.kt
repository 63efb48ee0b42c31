/*
 * Koin definition that resolves a cipher and a message codec from the scope and returns a new
 * SecureSessionDecoder built from them.
 */
package app.di

import app.core.AesCbcCipher
import app.core.MessageCodec
import app.core.SecureSessionDecoder
import app.core.SourceHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ApiClientFactory : (Scope, ParametersHolder) -> SecureSessionDecoder {
  override operator fun invoke(scope: Scope, params: ParametersHolder): SecureSessionDecoder {
    val aesCbcCipher = scope.get<AesCbcCipher>(AesCbcCipher::class, null, null)
    val messageCodec = scope.get<MessageCodec>(MessageCodec::class, null, null)
    // Resolved here, though the decoder does not take it
    scope.get<SourceHolder>(SourceHolder::class, null, null)
    return SecureSessionDecoder(
      aesCbcCipher,
      messageCodec
    )
  }
}
