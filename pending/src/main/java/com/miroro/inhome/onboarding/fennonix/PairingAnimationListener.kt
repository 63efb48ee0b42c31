package com.miroro.inhome.onboarding.fennonix

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Assumes the pairing fragment's view still exists when the animation ends, because
 * fragmentBinding is dereferenced with !!.
 */
class PairingAnimationListener(
        private val fragment: FennoNixPairingFragment
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        fragment.run {
            fragmentBinding!!.imvAnimate.visibility = View.GONE
            fragmentBinding!!.textTitle.text = ""
        }
        // The animation views are hidden and the title cleared before the setup flow starts; the
        // content is shown only afterwards.
        fragment.startFennoNixSetupFlow()
        fragment.fragmentBinding!!.content.visibility = View.VISIBLE
    }



}
