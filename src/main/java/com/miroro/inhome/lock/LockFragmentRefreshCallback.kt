/*
 * Stops the refresh indicator when loading ends; on error it also shows the error with a null
 * second argument.
 */
package com.miroro.inhome.lock

import app.fennonix.LoadCallback

class LockFragmentRefreshCallback (private val fragment: LockFragment) : LoadCallback {
    override fun onSuccess() {
        fragment.binding!!.refreshLayout.isRefreshing = false
    }

    override fun onError(error: Throwable) {
        fragment.binding!!.refreshLayout.isRefreshing = false
        fragment.showError(error, null)
    }
}
