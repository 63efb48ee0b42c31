/*
 * Builds the settings list adapter and gathers its taps into one stream. settingsAdapter puts a
 * fixed set of cell delegates into a BaseListAdapter. The switch and access-option delegates, and
 * the adapter's own click listener, all push the tapped cell into interactions, which the screen
 * subscribes to. explicit only receives cells passed to dispatchCallbacks.
 */
package com.miroro.inhome.settings.home

import adapter.HomeListItemDelegate
import app.cellmodel.CellViewModel
import app.cellmodel.SettingsSpaceCellDelegate
import app.cellmodel.SettingsSwitchCellDelegate
import app.cellmodel.SettingsTextCellDelegate
import com.miroro.inhome.settings.home.SettingsAdapterViewModel
import app.inhome.cells.CellAdapter
import app.inhome.cells.CellDelegate
import app.inhome.ui.SettingsCellAdapter
import com.miroro.inhome.core.models.adapters.BaseListAdapter
import onboarding.cells.HeaderItemDelegate
import ui.adapters.AccessOptionDelegate
import adapter.BindingViewHolder
import adapter.ListItemDelegate
import androidx.viewbinding.ViewBinding
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject

/**
 * A settings list's taps: interactions gets each tapped cell (a row, a switch or a button);
 * explicit gets the cells its screen hands back through dispatchCallbacks.
 */
class SettingsAdapterViewModel {
    /**
     * PublishSubject keeps no history, so cells emitted before a subscriber attaches are dropped.
     */
    val interactions: Subject<CellViewModel> = PublishSubject.create()
    val explicit: Subject<CellViewModel> = PublishSubject.create()

    fun dispatchCallbacks(cell: CellViewModel) = explicit.onNext(cell)
}

fun SettingsAdapterViewModel.settingsAdapter(): BaseListAdapter<CellViewModel> {

    val delegates = listOf(
        SettingsCellAdapter(2),
        SettingsSpaceCellDelegate(0),
        SettingsSwitchCellDelegate(this.interactions),
        HomeListItemDelegate(6),
        SettingsCellAdapter(5),
        SettingsTextCellDelegate(3),
        SettingsSpaceCellDelegate(1),
        SettingsCellAdapter(3),
        CellDelegate(5),
        SettingsTextCellDelegate(1),
        CellAdapter(5),

        SettingsCellAdapter(4),
        SettingsTextCellDelegate(0),
        SettingsTextCellDelegate(2),
        CellDelegate(6),
        SettingsSpaceCellDelegate(2),
        AccessOptionDelegate(this.interactions),
        HeaderItemDelegate(1),
        CellAdapter(4),
        CellDelegate(4),
    )

    // Because of type erasure this cast is unchecked and does not fail here. The click listener
    // ignores its second argument and forwards the tapped view model into interactions.
    return BaseListAdapter(
        delegates as List<ListItemDelegate<CellViewModel, BindingViewHolder, ViewBinding>>,
        clickListener = { viewModel, _ -> this.interactions.onNext(viewModel) })
}
