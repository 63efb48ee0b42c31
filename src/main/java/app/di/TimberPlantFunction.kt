/*
 * Plants the tree in Timber so later log calls reach it.
 */
package app.di

import timber.log.Timber

object TimberPlantFunction : (Timber.Tree) -> Unit {

  override fun invoke(tree: Timber.Tree) {
    Timber.plant(tree)
  }
}
