/*
 * Header cell that carries only a label, with its action fixed to Action2.Dismiss.
 */
package app.cellmodel

data class HeaderCellViewModel(
  val label: String
) : CellViewModel(Action2.Dismiss)
