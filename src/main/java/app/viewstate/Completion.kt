/*
 * Marks a finished step as either success or failure, each a singleton.
 */
package app.viewstate

sealed class Completion {
    object Succeeded : Completion()
    object Failed : Completion()
}
