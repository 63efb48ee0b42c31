package app.result

/**
 * Closed set of states, so a when over Variant needs no else branch.
 */
sealed class Variant {
    object Empty2 : Variant()
    object Loading : Variant()
    object Success2 : Variant()
    object Failure : Variant()
}
