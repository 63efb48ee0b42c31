/*
 * Forwards the changed flag to the fragment's refreshProfileIfChanged.
 */
package com.miroro.inhome.lock

class ComputeViewRefreshHandler(private val fragment: LockFragment) : (Boolean) -> Unit {
  override fun invoke(changed: Boolean) {
    fragment.refreshProfileIfChanged(changed)
  }
}
