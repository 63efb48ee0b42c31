package com.miroro.inhome.core.models.common

import android.os.Bundle
import android.os.Handler
import androidx.fragment.app.FragmentActivity
import app.camera3.ActionRunnable
import app.inhome.ui.LoadingOverlayDialogFragment
import timber.log.Timber

/**
 * Only one overlay is tagged "loading_fragment"; when one exists, its message is updated instead
 * of adding another.
 */
infix fun FragmentActivity.showLoading(loadingMessage: String) {
    try {
        val resultFragment = supportFragmentManager.findFragmentByTag(
            "loading_fragment"
        ) as LoadingOverlayDialogFragment?

        if (resultFragment == null) {
            LoadingOverlayDialogFragment().also { loadingFragment ->
                val bundle = Bundle()
                bundle.putString("message", loadingMessage)
                loadingFragment.arguments = bundle
                loadingFragment.show(
                    supportFragmentManager,
                    "loading_fragment"
                )
            }
        } else {
            // With no context the update is dropped without showing anything.
            resultFragment.context?.mainLooper?.let { looper ->
                Handler(looper).post {
                    resultFragment.showLoading(loadingMessage)
                }
            }
        }
    } catch (e: Exception) {
        Timber.e(e)
    }
}

/**
 * Closes, on the main thread, the overlay shown under [loadingId] or, without one, the overlay
 * showLoading opened (app.camera3.ActionRunnable's kind 15).
 */
fun FragmentActivity.dismissLoading(loadingId: Long? = null) {
    Handler(mainLooper).post(ActionRunnable(loadingId, this, 15))
}

/** Closes the overlay that showLoading opened, if one is showing. */
fun FragmentActivity.hideLoading() {
    (supportFragmentManager.findFragmentByTag("loading_fragment") as LoadingOverlayDialogFragment?)
        ?.dismissAllowingStateLoss()
}

/**
 * Returns -1 without showing when the fragment manager has saved its state; otherwise the current time in millis.
 */
infix fun FragmentActivity.showTimedLoading(s: String?): Long {
    if (supportFragmentManager.isStateSaved) {
        return -1L
    }
    return System.currentTimeMillis().apply {
        val loadingOverlayDialogFragment = LoadingOverlayDialogFragment()
        val bundle = Bundle()
        bundle.putString("message", s)
        loadingOverlayDialogFragment.arguments = bundle
        // The returned timestamp doubles as the fragment tag, e.g. 123456 gives tag "123456"; two
        // calls in the same millisecond share a tag.
        loadingOverlayDialogFragment.show(supportFragmentManager, this.toString())
    }
}

/**
 * Closes the overlay that showTimedLoading opened under [id] (its start time), once it has shown
 * for at least half a second; -1 (nothing shown) does nothing.
 */
fun FragmentActivity.runDelayedMillis(id: Long) {
    if (id == -1L) return
    val remaining = (id + 500 - System.currentTimeMillis()).coerceAtLeast(0)
    // Looked up on the main thread, after the overlay's own (posted) show has run: callers on
    // other threads come here before it has.
    Handler(mainLooper).postDelayed({
        (supportFragmentManager.findFragmentByTag(id.toString()) as? LoadingOverlayDialogFragment)?.dismissAllowingStateLoss()
    }, remaining)
}
