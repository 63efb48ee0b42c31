/*
 * Binds a cell typed to the divider view model, whose content never reads the model. The text view
 * shows the schedule-installation instructions styled black and underlined. Tapping anywhere in
 * the container calls onScheduleClick.
 */
package onboarding.cells

import adapter.BindingListItem
import adapter.BindingViewHolder
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.ui2.MessageBuilder
import com.miroro.inhome.R
import com.miroro.inhome.onboarding.databinding.ScheduleInstallationItemCellBinding

class ScheduleInstallationDelegate(
    val onScheduleClick: () -> Unit
) : BindingListItem<CellViewModel.DividerCellViewModel, ViewBinding>(
    CellViewModel.DividerCellViewModel::class, R.layout.schedule_installation_item_cell) {

    override fun bind(view: View, viewModel: CellViewModel.DividerCellViewModel, viewHolder: BindingViewHolder) = view.bind(viewModel, viewHolder)

    @JvmName("bindView")

    fun View.bind(
        viewModel: CellViewModel.DividerCellViewModel,
        viewHolder: BindingViewHolder
    ) {
        val viewBinding = viewHolder.binding as ScheduleInstallationItemCellBinding

        // Black, underlined instructions text
        val messageBuilder = MessageBuilder()
        messageBuilder.startSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.black)))
        messageBuilder.startSpan(UnderlineSpan())
        messageBuilder.text.append(context.getString(R.string.schedule_installation_instructions))
        // Each startSpan above is matched by one endSpan here, with the instructions appended
        // between them.
        messageBuilder.endSpan()
        messageBuilder.endSpan()
        viewBinding.scheduleInstallation.text = messageBuilder.build()

        // The listener sits on the container rather than the text view, so a tap anywhere in the
        // cell triggers onScheduleClick.
        viewBinding.container.setOnClickListener { onScheduleClick() }
    }

    override fun createBinding(parent: ViewGroup): ViewBinding {
        return ScheduleInstallationItemCellBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }
}
