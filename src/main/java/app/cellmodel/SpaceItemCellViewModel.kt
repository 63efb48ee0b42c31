package app.cellmodel

/** A blank gap in a settings list. */
object SpaceItemCellViewModel : CellViewModel(Action2.Dismiss)
