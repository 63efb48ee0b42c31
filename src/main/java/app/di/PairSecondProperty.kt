package app.di

import kotlin.reflect.KProperty1

object PairSecondProperty {

  /**
   * Star projection lets one reference read the second element of any pair.
   */
  val second: KProperty1<Pair<*, *>, Any?> = Pair<*, *>::second
}
