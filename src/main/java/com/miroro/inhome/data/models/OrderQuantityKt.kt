@file:JvmName("OrderQuantityKt")

package com.miroro.inhome.data.models

import java.text.DecimalFormat

/**
 * @return the value with at most two decimals, followed by the unit type when the unit is pounds
 **/
public fun OrderQuantity.toDisplayString(): String {
  // Only pounds get a suffix: a space, then the unit's type.
  val keg: String = when (this.unitOfMeasure) {
    UnitOfMeasure.LB -> buildString {
   this.append(' ')
  .append(this@toDisplayString.unitOfMeasure.type) }
    else -> ""
  }
  // For example, 2.50 gives "2.5" and 3.0 gives "3".
  return DecimalFormat("0.##").format(this.measurementValue).plus(keg)
}
