/*
 * Suspending helper that refreshes the lock fragment through refreshView(true).
 */
package com.miroro.inhome.lock

internal suspend fun LockFragment.computeViewRefresh() {
  this.refreshView(true)
}
