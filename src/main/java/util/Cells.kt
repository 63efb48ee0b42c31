package util

import onboarding.cells.CellViewModel

/** The cells a tap selects: the radio-button rows. */
fun CellViewModel.isSelectable(): Boolean = this is CellViewModel.RadioButtonCellViewModel ||
    this is CellViewModel.RadioButtonWithTextFieldCellViewModel ||
    this is CellViewModel.RadioButtonWithSubtitleCellViewModel ||
    this is CellViewModel.RadioButtonWithRightTextCellViewModel
