/*
 * Sorts ranked items so that higher rank values come first.
 */
package app.feedback


object RankOrder {
    val RANK_COMPARATOR: Comparator<RankedItem> = compareByDescending { it.rank }
}
