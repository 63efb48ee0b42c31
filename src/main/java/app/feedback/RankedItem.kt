/*
 * Defines ranked items with fixed ranks: Highest uses Int.MAX_VALUE, FeedbackEntry 4, Second 2 and
 * LockEntry 1, so RankOrder's descending comparator always puts Highest first and LockEntry last.
 */
package app.feedback

import com.miroro.inhome.data.models.Lock
import com.miroro.inhome.data.models.UserProfile
import com.miroro.inhome.data.models.rating.DeliveryFeedback

sealed class RankedItem(
  open val rank: Int,
  source: RankSource
) {

  class LockEntry(
    val deliveryDetail: UserProfile.DeliveryDetail,
    val lockCategory: Lock.Category
  ): RankedItem(1, RankSource.Remote)

  class FeedbackEntry(
    val feedback: DeliveryFeedback?
  ): RankedItem(4, RankSource.Remote)

  object Second: RankedItem(2, RankSource.Local)
  object Highest: RankedItem(Int.MAX_VALUE, RankSource.Cache)

}
