/*
 * Installs the given Timber tree so later log calls reach it.
 */
package app.di

import timber.log.Timber

internal object PlantTreeReference : (Timber.Tree) -> Unit {
    override fun invoke(p1: Timber.Tree) {
        Timber.plant(p1)
    }
}
