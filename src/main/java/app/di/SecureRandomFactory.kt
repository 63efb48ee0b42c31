/*
 * Builds an AesCbcCipher around the SecureRandom taken from the Koin scope given as p1.
 */
package app.di

import app.core.AesCbcCipher
import java.security.SecureRandom
import org.koin.core.scope.Scope

/**
 * Koin definition for [AesCbcCipher].
 */
internal object SecureRandomFactory : (Any, Any) -> AesCbcCipher {
    override fun invoke(p1: Any, p2: Any): AesCbcCipher = AesCbcCipher((p1 as Scope).get<SecureRandom>())
}
