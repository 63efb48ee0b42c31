package com.miroro.inhome.onboarding.fennonix

/** The retry's fade-out end, which the pairing screen names: `PairingAnimationListener`. */
typealias RetryAnimatorListener = PairingAnimationListener
