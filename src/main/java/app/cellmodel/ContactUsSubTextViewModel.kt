/*
 * Holds a contact-us sub-text cell's label and click action. The action goes to CellViewModel, and
 * toString prints both fields.
 */
package app.cellmodel

data class ContactUsSubTextViewModel(
  val label: String,
  override val action: Action2
) : CellViewModel(action){
  override fun toString(): String = buildString {
    append("ContactUsSubTextViewModel(")
    append("label=")
    append(label)
    append(", ")
    append("action=")
    append(action)
    append(')')
  }
}
