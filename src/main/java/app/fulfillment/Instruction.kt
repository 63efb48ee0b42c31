/*
 * One carousel entry: drawable and string resource ids, plus isIcon, false unless given.
 */
package app.fulfillment

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class Instruction(
  @DrawableRes val drawable: Int,
  @StringRes val body: Int,
  val isIcon: Boolean = false
)
