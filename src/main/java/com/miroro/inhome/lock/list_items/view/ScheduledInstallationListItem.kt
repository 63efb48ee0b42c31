/*
 * Fills one list cell for a scheduled installation, registered with BaseListItem by its
 * ScheduledInstallation type and cell layout. createBinding inflates the cell binding, and bind
 * later casts the holder's binding back to that type. bind chooses an image, headline and visible
 * action button by whether the appointment starts today, then fills in the address and time text.
 * Every click stream is throttled and its subscription goes into the view holder's disposables.
 */
package com.miroro.inhome.lock.list_items.view

import app.home.access.ScheduleCallback
import adapter.BaseListItem
import adapter.DisposableViewHolder
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.viewbinding.ViewBinding
import com.miroro.inhome.R
import com.miroro.inhome.core.models.common.BaseActivity
import com.miroro.inhome.core.models.extensions.addToBag
import com.miroro.inhome.core.models.extensions.throttleClicks
import com.miroro.inhome.data.models.extensions.DateTimeHelper
import com.miroro.inhome.data.models.extensions.isToday
import com.miroro.inhome.data.models.selectedFullHomeAddress
import com.miroro.inhome.lock.databinding.InstallationScheduledItemCellBinding
import common.dpToPx
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.Locale
import org.threeten.bp.format.DateTimeFormatter
import app.viewstate.InstallationViewState.ScheduledInstallation

internal class ScheduledInstallationListItem(
    val callback: ScheduleCallback
) : BaseListItem<ScheduledInstallation, ViewBinding>(
    ScheduledInstallation::class,
    R.layout.installation_scheduled_item_cell
) {
    override fun bind(
        view: View,
        viewModel: ScheduledInstallation,
        viewHolder: DisposableViewHolder
    ) { with(view) {
        // The cast holds only because createBinding always inflates
        // InstallationScheduledItemCellBinding.
        val binding = viewHolder.binding as InstallationScheduledItemCellBinding
        if (viewModel.appointment.startTime.isToday()) {
            binding.installationImage.setImageResource(R.drawable.ic_inhome_install_translated)
            binding.inhomeAlmost.setText(R.string.inhome_installation_day)
            // Uses the system display metrics rather than the view's own. At a density of 2.0, 6dp
            // gives 12px; toInt truncates any fraction.
            val margin = Resources.getSystem().dpToPx(6f).toInt()
            // Places the "more" button right after the visible action button
            ConstraintSet().run {
                // Cloning copies the layout's current constraints, so only the start edge of the
                // more button changes when the set is applied.
                clone(binding.constraintLayout)
                connect(R.id.more, ConstraintSet.START, R.id.startInstallation, ConstraintSet.END, margin)
                applyTo(binding.constraintLayout)
            }
            with(binding) {
                startInstallation.visibility = View.VISIBLE
                whatNext.visibility = View.GONE
            }
            // The start-installation click is only subscribed on this branch, when its button is
            // visible.
            binding.startInstallation.clicks()
                .throttleClicks()
                .subscribeBy(
                    onNext = { ScheduledProfileConfirmed(this@ScheduledInstallationListItem, viewModel)(Unit) },
                    onError = { }
                ).addToBag(viewHolder.disposables)
        } else {
            // Both branches set the image, text, constraint and visibility, so a recycled cell
            // never keeps the other branch's state.
            binding.installationImage.setImageResource(R.drawable.ic_inhome_install_almost_at_home)
            binding.inhomeAlmost.setText(R.string.inhome_is_almost_at_your_home)
            val margin = Resources.getSystem().dpToPx(6f).toInt()
            ConstraintSet().run {
                clone(binding.constraintLayout)
                connect(R.id.more, ConstraintSet.START, R.id.whatNext, ConstraintSet.END, margin)
                applyTo(binding.constraintLayout)
            }
            with(binding) {
                startInstallation.visibility = View.GONE
                whatNext.visibility = View.VISIBLE
            }
        }
        binding.currentAddress.text = viewModel.profile.selectedFullHomeAddress()
        // The supplied texts are used only when both are non-null; otherwise the time is built
        // from the start and end times.
        binding.appointmentTime.text = if (viewModel.appointment.startText != null && viewModel.appointment.endText != null) {
            viewModel.appointment.startText + "\n" + viewModel.appointment.endText
        } else {
            // If endTime is 3:30 PM, the pattern gives "3:30PM " with a trailing space, which is
            // lowercased to "3:30pm " and appended after '-'.
            buildString {
                append(DateTimeHelper.getLongFullDateTime(viewModel.appointment.startTime, "\n"))
                viewModel.appointment.endTime?.run {
                    append('-')
                    val endTime = viewModel.appointment.endTime?.format(DateTimeFormatter.ofPattern("h:mma "))
                    append(endTime?.lowercase(Locale.getDefault()))
                }
            }
        }
        // This click is subscribed on both branches, including when whatNext is GONE.
        binding.whatNext.clicks()
            .throttleClicks()
            .subscribeBy(
                onNext = { ScheduledShowVelveRex(viewModel, this)(Unit) },
                onError = { }
            )
            .addToBag(viewHolder.disposables)
        // Read once per bind and captured by the more-button handler; this is null when the view
        // has no context.
        val fragmentManager = (context as BaseActivity<*, *>?)?.supportFragmentManager
        binding.more.clicks()
            .throttleClicks()
            .subscribeBy(
                onNext = { ScheduledModifyAppointment(viewModel, fragmentManager, this@ScheduledInstallationListItem, this)(Unit) },
                onError = { }
            ).addToBag(viewHolder.disposables)
    } }

    override fun createBinding(parent: ViewGroup): ViewBinding {
        // attachToRoot is false because the list adds the view itself; the parent is passed only
        // so that layout params get resolved.
        return InstallationScheduledItemCellBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    }
}
