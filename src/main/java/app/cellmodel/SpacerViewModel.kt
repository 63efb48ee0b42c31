/*
 * Stateless singleton spacer cell whose action is always Action2.Dismiss.
 */
package app.cellmodel

object SpacerViewModel : CellViewModel(Action2.Dismiss)
