package com.miroro.inhome.delivery.upcoming_deliveries.list_items

import app.alerts.DeliveryCellViewModel
import java.util.Objects

class PairLevelAccountCellListItemBind1(
    val cellViewModel: DeliveryCellViewModel.PairLevelAccountCellViewModel,
    @Suppress("UNUSED_PARAMETER") listItem: PairLevelAccountCellListItem
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        // Throws NullPointerException at once when cellViewModel is null.
        Objects.requireNonNull(cellViewModel)
        throw NullPointerException()
    }
}
