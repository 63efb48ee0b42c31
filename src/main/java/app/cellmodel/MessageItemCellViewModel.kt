package app.cellmodel

/**
 * A message row of a settings list (its cell blanks the title, body and icon); action is always
 * Action2.Dismiss.
 */
object MessageItemCellViewModel : CellViewModel(Action2.Dismiss)
