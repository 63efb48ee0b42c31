/*
 * Refreshes the lock fragment's view, always passing true to refreshView.
 */
package com.miroro.inhome.lock

internal suspend fun LockFragment.postCreateRefresh() {
    refreshView(true)
}
