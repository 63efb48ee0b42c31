package app.cellmodel

/**
 * Orders (cell, position key) pairs by their key.
 */
class PairSecondComparator<T> : Comparator<Pair<T, Int>> {
    override fun compare(a: Pair<T, Int>, b: Pair<T, Int>) = a.second.compareTo(b.second)
}
