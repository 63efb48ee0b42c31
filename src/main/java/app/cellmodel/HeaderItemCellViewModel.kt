/*
 * Header row with an optional icon and a title; its action is Action2.Dismiss.
 */
package app.cellmodel

data class HeaderItemCellViewModel(
  val icon: Int?,
  val title: String
) : CellViewModel(Action2.Dismiss)
