package com.miroro.inhome.onboarding.fennonix

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Ends the failed panel's fade-out on a retry: the panel goes and the setup flow runs again.
 */
class RetryAnimatorListener(
        private val fragment: FennoNixPairingFragment
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        fragment.binding?.failedCaseContainer?.visibility = View.GONE
        fragment.binding?.progressBar?.visibility = View.VISIBLE
        fragment.startFennoNixSetupFlow()
    }
}
