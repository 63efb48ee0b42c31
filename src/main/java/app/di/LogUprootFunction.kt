/*
 * Removes the given tree from Timber so it stops receiving log calls.
 */
package app.di

import timber.log.Timber

private object LogUprootFunction : (Timber.Tree) -> Unit {
	override fun invoke(tree: Timber.Tree) {
		Timber.uproot(tree)
	}
}
