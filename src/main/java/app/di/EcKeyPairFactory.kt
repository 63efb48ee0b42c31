/*
 * Resolves the EcKeyManager once and returns a generator function. Each call of that function
 * produces a fresh key pair, not one shared pair.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object EcKeyPairFactory : Function2<Scope, ParametersHolder, Function0<Pair<ByteArray, ByteArray>>> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): Function0<Pair<ByteArray, ByteArray>> {
        val keyManager: EcKeyManager = p1.get(EcKeyManager::class, null, null)
        return GenerateEcKeyPairLambda(keyManager)
    }
}
