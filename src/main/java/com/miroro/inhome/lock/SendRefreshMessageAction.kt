/*
 * Refreshes the lock fragment's view, passing the caller's retry flag through unchanged.
 */
package com.miroro.inhome.lock

internal suspend fun LockFragment.sendRefreshMessage(requiresRetry: Boolean) {
    refreshView(requiresRetry)
}
