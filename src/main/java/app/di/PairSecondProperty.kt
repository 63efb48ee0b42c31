package app.di

import kotlin.reflect.KProperty1

// The object is the property reference itself, as the merged Java steps hand it on (MappingFunction, PropertyFunction).
object PairSecondProperty : KProperty1<Pair<*, *>, Any?> by Pair<*, *>::second {

  /**
   * Star projection lets one reference read the second element of any pair.
   */
  val second: KProperty1<Pair<*, *>, Any?> = Pair<*, *>::second
}
