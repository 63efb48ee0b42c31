/*
 * Holds a to-do row's label, start and end icon ints, and click action. The action is passed to
 * CellViewModel, and toString lists all four fields.
 */
package app.cellmodel

data class ToDoItemCellViewModel(
    val label: String,
    val icon: Int,
    val endIcon: Int,
    override val action: Action2
) : CellViewModel(action) {
    /**
     * Fields print in constructor order, e.g. icon=12 and endIcon=34 appear as "icon=12,
     * endIcon=34" between label and action.
     */
    override fun toString(): String = buildString {
        append("ToDoItemCellViewModel(")
        append("label=")
        append(label)
        append(", ")
        append("icon=")
        append(icon)
        append(", ")
        append("endIcon=")
        append(endIcon)
        append(", ")
        append("action=")
        append(action)
        append(')')
    }
}
