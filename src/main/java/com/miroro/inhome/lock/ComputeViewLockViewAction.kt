/*
 * Launches computeViewRefresh in the fragment's lifecycle scope, so the refresh is cancelled along
 * with that lifecycle.
 */
package com.miroro.inhome.lock

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class ComputeViewLockViewAction(private val fragment: LockFragment) : () -> Unit {
  override fun invoke() {
    fragment.lifecycleScope.launch {
      fragment.computeViewRefresh()
    }
  }
}
