/*
 * Four stateless singletons form a closed set, so a when over them can be exhaustive.
 */
package app.alerts

sealed class AlertAction {
    object Dismiss : AlertAction()
    object Confirm : AlertAction()
    object Retry : AlertAction()
    object Cancel : AlertAction()
}
