package app.alerts

/**
 * Closed set of responses to an alert; each case is a stateless singleton.
 */
sealed class AlertAction {
    object AlertActionDismiss : AlertAction()
    object AlertActionConfirm : AlertAction()
    object AlertActionRetry : AlertAction()
    object AlertActionCancel : AlertAction()
}
