package steps

/** How the onboarding wizard animates to the next screen. */
sealed class ScreenTransition {
    object Back : ScreenTransition()
    object Forward : ScreenTransition()
    object None : ScreenTransition()
}
