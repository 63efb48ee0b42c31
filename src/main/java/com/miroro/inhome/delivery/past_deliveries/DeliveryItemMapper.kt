/*
 * Turns a page of deliveries into list items, setting isFirst on the delivery that opens its
 * month. A month change within the page only marks a candidate; the full stored table, read
 * through the view model's delivery store, decides the flag.
 */
package com.miroro.inhome.delivery.past_deliveries

import com.miroro.inhome.data.models.Delivery
import delivery2.DeliveryItem

internal class DeliveryItemMapper(
    private val viewModel: OrderHistoryViewModel,
) : (List<Delivery>) -> MutableList<DeliveryItem> {

    override operator fun invoke(
        deliveries: List<Delivery>,
    ): MutableList<DeliveryItem> {

        // Folds in page order so each delivery is compared with the one before it; index 0 has no
        // predecessor within the page, so it is always a candidate.
        return deliveries.foldIndexed(mutableListOf()) { index, result, delivery ->

            val previous = if (index == 0) {
                null
            } else {
                deliveries[index - 1]
            }

            // A new month starts with the first item or whenever the month or year changes from the previous item
            val isHeadline = previous == null ||
                    previous.lastDeliveryEventDate?.year != delivery
                        .lastDeliveryEventDate?.year ||
                    previous.lastDeliveryEventDate?.month != delivery
                        .lastDeliveryEventDate?.month

            // A page can begin mid-month, so the candidate is checked against the whole table: a
            // page that opens on the third stored March delivery finds another March id first and
            // gets isFirst false.
            if (isHeadline) {
                // Only the first stored delivery of that month and year shows the month/year text
                this.viewModel
                    .deliveryStore
                    .deliveryDao
                    .getDeliveries()
                    .first {
                        it.lastDeliveryEventDate?.year == delivery.lastDeliveryEventDate?.year &&
                                it.lastDeliveryEventDate?.month == delivery.lastDeliveryEventDate?.month
                    }.let {
                        result.add(
                            DeliveryItem(
                                delivery = delivery,
                                isFirst = it.id == delivery.id
                            )
                        )
                    }
            } else {
                result.add(
                    DeliveryItem(
                        delivery = delivery,
                        isFirst = false
                    )
                )
            }

            return@foldIndexed result
        }
    }
}
