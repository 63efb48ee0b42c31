/*
 * Reports whether an order has any cancellations or substitutions; a null list counts as none.
 */
@file:JvmName("OrderKt")

package com.miroro.inhome.data.models

val Order.hasCancellations: Boolean
  get() = this.cancellations.isNullOrEmpty().not()

val Order.hasSubstitutions: Boolean
  get() = this.substitutions.isNullOrEmpty().not()
