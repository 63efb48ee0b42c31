/*
 * Holds a horizontal menu row: key and value text, optional right and left icon ints, and warning
 * and caret flags that default to false. The required click action is handed to CellViewModel.
 */
package app.cellmodel

data class HorizontalMenuItemCellViewModel(
  val key: String,
  val value: String,
  val rightIcon: Int?,
  val leftIcon: Int? = null,
  val isWarning: Boolean = false,
  override val action: Action2,
  val showNavigationCaret: Boolean = false
) : CellViewModel(action) {
  /**
   * Lists all seven properties in constructor order, and a missing icon prints as null, e.g.
   * leftIcon=null when only rightIcon was given.
   */
  override fun toString(): String = buildString {
    append("HorizontalMenuItemCellViewModel(")
    append("key=")
    append(key)
    append(", ")
    append("value=")
    append(value)
    append(", ")
    append("rightIcon=")
    append(rightIcon)
    append(", ")
    append("leftIcon=")
    append(leftIcon)
    append(", ")
    append("isWarning=")
    append(isWarning)
    append(", ")
    append("action=")
    append(action)
    append(", ")
    append("showNavigationCaret=")
    append(showNavigationCaret)
    append(')')
  }
}
