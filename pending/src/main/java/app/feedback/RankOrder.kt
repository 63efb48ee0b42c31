package app.feedback

import app.core.SortComparators

object RankOrder {
    /**
     * One shared comparator, so every RankedItem list sorts the same way.
     */
    val RANK_COMPARATOR: Comparator<RankedItem> = SortComparators.BY_PRIORITY
}
