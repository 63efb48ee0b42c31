/*
 * A closed set of variants that selects the header and carousel items of the things-to-do sheet.
 */
package app.instructions

sealed class InstructionsVariant {
  object StandardVariant : InstructionsVariant()
  object FennoNixVariant : InstructionsVariant()
  object OtherVariant : InstructionsVariant()
  object ReturnVariant : InstructionsVariant()
}
