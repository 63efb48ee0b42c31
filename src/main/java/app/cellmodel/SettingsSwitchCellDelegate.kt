/*
 * Binds a ToggleCellViewModel to the switch row layout: createBinding inflates the view, and bind
 * fills its text and rewires the switch for each bound row.
 */
package app.cellmodel

import adapter.BindingListItem
import adapter.BindingViewHolder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.SettingsSwitchCellBinding
import com.miroro.inhome.R
import io.reactivex.rxjava3.subjects.Subject

/**
 * A settings row with a switch (ToggleCellViewModel); flipping the switch sends the cell to the
 * list's interactions, where its action is carried out.
 */
class SettingsSwitchCellDelegate(
    private val interactions: Subject<CellViewModel>
) : BindingListItem<ToggleCellViewModel, SettingsSwitchCellBinding>(
    ToggleCellViewModel::class,
    R.layout.settings_switch_cell
) {
    override fun bind(view: View, viewModel: ToggleCellViewModel, viewHolder: BindingViewHolder) {
        val binding = viewHolder.binding as SettingsSwitchCellBinding
        binding.label.text = viewModel.title
        binding.description.text = viewModel.description
        // A blank description, such as "" or only spaces, hides the line, so the label stands
        // alone.
        binding.description.visibility = if (viewModel.description.isBlank()) View.GONE else View.VISIBLE
        // The old listener is removed first, or setting isChecked on a recycled row would push the
        // previous row's model.
        binding.toggle.setOnCheckedChangeListener(null)
        binding.toggle.isChecked = viewModel.isOn
        // The new checked state is ignored, and isOn keeps its bound value.
        binding.toggle.setOnCheckedChangeListener { _, _ -> interactions.onNext(viewModel) }
    }

    /**
     * attachToRoot is false, so the list attaches the view itself.
     */
    override fun createBinding(group: ViewGroup) =
        SettingsSwitchCellBinding.bind(LayoutInflater.from(group.context).inflate(R.layout.settings_switch_cell, group, false))
}
