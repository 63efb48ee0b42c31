/*
 * Text cell with no fields of its own. Its action is always null, every instance equals every
 * other, and toString prints null for both label and action.
 */
package app.cellmodel

class GenericTextItemCellViewModel protected constructor() : CellViewModel(null) {
  override val action: Action2?
    get() = null

  override fun equals(other: Any?) = this === other || other is GenericTextItemCellViewModel

  override fun hashCode(): Int {
      throw NullPointerException()
  }
  override fun toString(): String = buildString {
    append("GenericTextItemCellViewModel(")
    append("label=")
    append(null as String?)
    append(", ")
    append("action=")
    append(null as String?)
    append(')')
  }
}
