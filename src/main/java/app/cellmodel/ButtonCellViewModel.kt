/*
 * Holds a button cell's link, label and click action. The action is passed up to CellViewModel,
 * and toString prints all three fields.
 */
package app.cellmodel

data class ButtonCellViewModel(
    val link: String,
    val label: String,
    override val action: Action2
) : CellViewModel(action) {
    override fun toString(): String = buildString {
        append("ButtonCellViewModel(")
        append("link=")
        append(link)
        append(", ")
        append("label=")
        append(label)
        append(", ")
        append("action=")
        append(action)
        append(')')
    }
}
