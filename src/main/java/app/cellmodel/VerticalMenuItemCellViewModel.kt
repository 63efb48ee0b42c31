/*
 * Holds a vertical menu row: key and value text, a required click action, warning and caret flags
 * that default to false, and an optional icon that defaults to null. The action is handed to
 * CellViewModel.
 */
package app.cellmodel

data class VerticalMenuItemCellViewModel(
    val key: String,
    val value: String,
    override val action: Action2,
    val isWarning: Boolean = false,
    val showNavigationCaret: Boolean = false,
    val icon: Int? = null
) : CellViewModel(action) {
    /**
     * Lists all six properties in constructor order, so a row built without an icon ends with
     * icon=null.
     */
    override fun toString(): String = buildString {
        append("VerticalMenuItemCellViewModel(")
        append("key=")
        append(key)
        append(", ")
        append("value=")
        append(value)
        append(", ")
        append("action=")
        append(action)
        append(", ")
        append("isWarning=")
        append(isWarning)
        append(", ")
        append("showNavigationCaret=")
        append(showNavigationCaret)
        append(", ")
        append("icon=")
        append(icon)
        append(')')
    }
}
