/*
 * Takes a location typed into the add-location dialog and rebuilds the fragment view model's cell
 * list. It drops the first custom row and inserts a selected custom row for the new text before
 * the add-new-location cell. It then sets the answer and refreshes the list adapter.
 */
package com.miroro.inhome.onboarding.deliveryQuestion

import onboarding.cells.CellViewModel
import com.miroro.inhome.onboarding.databinding.FragmentDeviceSetupBinding

class AddLocationDialogCallback(private val fragment: DeviceSetupFragment) : (String) -> Unit {

    override fun invoke(newLocation: String) {
        var removeAt = -1
        val tempList = mutableListOf<CellViewModel>()

        val items = fragment.viewModel.mutableItems.value
        items?.let uses@ { list ->
            fragment.viewModel.clearSelections()
            // Only the first custom location is replaced by the new one
            list.forEachIndexed { index, cellViewModel ->
                if (removeAt == -1 && cellViewModel is CellViewModel.RadioButtonCellViewModel && cellViewModel.customLocation)
                    removeAt = index
            }

            tempList.addAll(list)

            // Removal happens before the add-new-location search, so that index comes from the
            // shortened list: [A, custom B, Add] becomes [A, Add], Add is found at 1, and the
            // result is [A, new, Add].
            if (removeAt > -1) tempList.removeAt(removeAt.toInt())

            var addNewLocationIndex = -1

            tempList.forEachIndexed { index, cell ->
                if (addNewLocationIndex == -1 && cell is CellViewModel.AddNewLocationCellViewModel) addNewLocationIndex = index
            }

            // With no add-new-location cell, or one at index 0, the new row goes first.
            val index = if (addNewLocationIndex > 0) addNewLocationIndex else 0
            tempList.add(index,
                CellViewModel.RadioButtonCellViewModel(newLocation, isSelected = true, customLocation = true))
            fragment.viewModel.mutableItems.value = tempList
            fragment.viewModel.mutableHasAnswer.value = true
        }
        fragment.viewModel.mutableItems.value?.let { list ->
            list.forEach { item ->
                if (item is CellViewModel.AddNewLocationCellViewModel) {
                    item.previousLocation = newLocation
                }
            }
        }
        fragment.viewModel.setAnswer(newLocation)
        (fragment.binding as FragmentDeviceSetupBinding).items.adapter?.notifyDataSetChanged()
    }
}
