/*
 * Image cell with no fields. All instances are equal and hash to 0, and toString always reports
 * image=0.
 */
package app.cellmodel

class ImageItemCellViewModel protected constructor() : CellViewModel(null) {
  override fun equals(other: Any?) = this === other || other is ImageItemCellViewModel

  override fun hashCode() = 0

  override fun toString(): String = buildString {
    append("ImageItemCellViewModel(")
    append("image=")
    append(0)
    append(')')
  }
}
