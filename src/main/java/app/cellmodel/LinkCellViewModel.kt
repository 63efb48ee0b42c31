package app.cellmodel

/** An underlined link row of a settings list. */
object LinkCellViewModel : CellViewModel(Action2.Dismiss)
