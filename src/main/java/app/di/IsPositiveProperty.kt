/*
 * True only for strictly positive values; zero and negatives give false.
 */
package app.di

object IsPositiveProperty : Function1<Int, Boolean> {
  override fun invoke(value: Int): Boolean {
    return value > 0
  }
}
