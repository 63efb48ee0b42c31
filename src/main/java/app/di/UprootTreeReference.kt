/*
 * Removes the given Timber tree so it stops getting log calls.
 */
package app.di

import timber.log.Timber

internal object UprootTreeReference : (Timber.Tree) -> Unit {
    override fun invoke(p1: Timber.Tree) {
        Timber.uproot(p1)
    }
}
