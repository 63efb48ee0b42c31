/*
 * Three singleton user actions on the paywall, so a when over them can be exhaustive.
 */
package onboarding

sealed class PayWallEvent {
    object Retry : PayWallEvent()
    object Confirm : PayWallEvent()
    object Dismiss : PayWallEvent()
}
