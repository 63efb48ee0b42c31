/*
 * Suspending helper that refreshes the lock fragment by calling refreshView(true).
 */
package com.miroro.inhome.lock

internal suspend fun LockFragment.cancelAppointmentRefresh() {
  this.refreshView(true)
}
