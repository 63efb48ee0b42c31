/*
 * Koin factory giving a fresh DigestHolder per resolution; parameters ignored.
 */
package app.di

import app.core.DigestHolder

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val digestHolderFactory: Scope.(ParametersHolder) -> DigestHolder = {
    DigestHolder()
}
