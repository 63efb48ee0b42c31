package com.miroro.inhome.delivery.upcoming_deliveries.list_items

import app.alerts.DeliveryCellViewModel

/** The cell's button: the list's callback gets the row's link. */
class PairLevelAccountCellListItemBind1(
    val cellViewModel: DeliveryCellViewModel.PairLevelAccountViewModel,
    val listItem: PairLevelAccountCellListItem
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        listItem.callback.pairLevelAccountAction(cellViewModel.toUrl)
    }
}
