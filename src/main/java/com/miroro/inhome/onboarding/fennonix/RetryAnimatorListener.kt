package com.miroro.inhome.onboarding.fennonix

/** The retry's fade-out end, which the pairing screen names: the first commit's `PairingAnimationListener`. */
typealias RetryAnimatorListener = PairingAnimationListener
