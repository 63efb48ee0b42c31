package com.miroro.inhome.onboarding.fennonix

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Assumes the pairing fragment's view still exists when the animation ends, because
 * binding is dereferenced with !!.
 */
class PairingAnimationListener(
        private val fragment: FennoNixPairingFragment
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        fragment.run {
            binding!!.failedCaseContainer.visibility = View.GONE
            binding!!.message.text = ""
        }
        // The failed panel is hidden and the error message cleared before the setup flow starts; the
        // progress bar is shown only afterwards.
        fragment.startFennoNixSetupFlow()
        fragment.binding!!.progressBar.visibility = View.VISIBLE
    }



}
