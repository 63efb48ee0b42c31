package app.cellmodel

/** A settings row with a name and a hint beside it. */
object MenuItemHintCellViewModel : CellViewModel(Action2.Dismiss)
