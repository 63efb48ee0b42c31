/*
 * Header row with an optional icon, a title and a subtitle; its action is Action2.Dismiss.
 */
package app.cellmodel

data class HeaderItemCellSubtitleViewModel(
  val icon: Int?,
  val title: String,
  val subTitle: String
) : CellViewModel(Action2.Dismiss)
