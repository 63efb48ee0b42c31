/*
 * Renders an on-tech installation row with two looks, chosen by whether the appointment starts
 * today. Today shows the installation-day title and a start-installation button; any other day
 * shows the almost-home title and a what-next button. Both looks then share the address line, the
 * appointment time text and the what-next and more click wiring. Clicks become throttled Rx
 * streams whose handlers get the view model plus the row view or this item, and each subscription
 * is added to the view holder's disposables.
 */
package com.miroro.inhome.lock.list_items.view

import adapter.BaseListItem
import adapter.DisposableViewHolder
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.viewbinding.ViewBinding
import app.home.access.ScheduleCallback
import app.viewstate.InstallationViewState
import com.miroro.inhome.R
import com.miroro.inhome.core.models.extensions.addToBag
import com.miroro.inhome.core.models.extensions.throttleClicks
import com.miroro.inhome.data.models.extensions.DateTimeHelper
import com.miroro.inhome.data.models.extensions.isToday
import com.miroro.inhome.data.models.selectedFullHomeAddress
import com.miroro.inhome.lock.databinding.OnTechInstallationScheduledItemCellBinding
import io.reactivex.rxjava3.kotlin.subscribeBy
import org.threeten.bp.format.DateTimeFormatter
import java.util.Locale
import com.jakewharton.rxbinding4.view.clicks
import common.dpToPx

/** The on-tech installation row, as the schedule list and its handlers name it. */
typealias OnTechInstallationScheduledItemDelegate = OnTechScheduledInstallationListItem

/**
 * Row for InstallationViewState.OnTechScheduledInstallation, registered under that class with the
 * on_tech_installation_scheduled_item_cell layout.
 */
class OnTechScheduledInstallationListItem(val callback: ScheduleCallback) : BaseListItem<InstallationViewState.OnTechScheduledInstallation, ViewBinding>(
    InstallationViewState.OnTechScheduledInstallation::class,
    R.layout.on_tech_installation_scheduled_item_cell
) {

    override fun bind(view: View, viewModel: InstallationViewState.OnTechScheduledInstallation, viewHolder: DisposableViewHolder) {
        val binding = viewHolder.binding as OnTechInstallationScheduledItemCellBinding
        with(binding) {
            // Only today is tested, so a start on any other day, past or future, gets the
            // almost-home look.
            if (viewModel.appointment.startTime.isToday()) {
                installationImage.setImageResource(2131230936)
                inhomeAlmost.setText(R.string.inhome_installation_day)

                // 6 dp converted by dpToPx using the system Resources, then truncated to Int.
                val margin = Resources.getSystem().dpToPx(6f).toInt()
                // Anchor the more button to the end of the start-installation button
                ConstraintSet().apply {
                    // Both branches reconnect the more button, so a recycled view always ends up
                    // anchored to whichever button this look shows.
                    clone(constraintLayout)

                    connect(
                        R.id.more,
                        ConstraintSet.START,
                        R.id.startInstallation,
                        ConstraintSet.END,
                        margin
                    )

                    applyTo(constraintLayout)
                }
                // The two buttons swap visibility; the more button is left visible in both looks.
                startInstallation.visibility = View.VISIBLE
                whatNext.visibility = View.GONE
                // Start-installation clicks are wired only in today's look. The handler gets this
                // item and the view model.
                startInstallation.clicks().throttleClicks()
                    .subscribeBy(
                        onNext = {
                            OnTechProfileConfirmed(this@OnTechScheduledInstallationListItem, viewModel)(Unit)
                        },
                        onError = {}
                    )
                    .addToBag(viewHolder.disposables)
            } else {
                installationImage.setImageResource(2131231279)
                inhomeAlmost.setText(R.string.inhome_is_almost_at_your_home)

                val margin = Resources.getSystem().dpToPx(6f).toInt()
                // Anchor the more button to the end of the what-next button
                ConstraintSet().apply {
                    clone(constraintLayout)

                    connect(
                        R.id.more,
                        ConstraintSet.START,
                        R.id.whatNext,
                        ConstraintSet.END,
                        margin
                    )

                    applyTo(constraintLayout)
                }
                // Mirror of today's look: start-installation is gone, so more is anchored to
                // what-next instead.
                startInstallation.visibility = View.GONE
                whatNext.visibility = View.VISIBLE

            }

            // The address is shown in both looks, unlike the FennoNix row, which hides it once the
            // start has passed.
            currentAddress.text = viewModel.profile.selectedFullHomeAddress()
            // Prefer the provided start/end texts, otherwise format the appointment times
            appointmentTime.text = if (viewModel.appointment.startText != null && viewModel.appointment.endText != null) {
                "${viewModel.appointment.startText}\n${viewModel.appointment.endText}"
            } else {
                // The fallback formats the start without a time zone. The end uses "h:mma " then
                // lowercase, so an end at 15:30 appends "-3:30pm " with the pattern's trailing
                // space; with no endTime only the start part remains.
                StringBuilder().apply {
                    append(DateTimeHelper.getLongFullDateTime(viewModel.appointment.startTime, "\n"))
                    if (viewModel.appointment.endTime != null) {
                        append("-" + viewModel.appointment.endTime?.format(DateTimeFormatter.ofPattern("h:mma "))?.lowercase(Locale.getDefault()))
                    }
                }.toString()
            }

            // Wired in both looks, even while whatNext is gone. The handler gets the view model
            // and the row view.
            whatNext.clicks().throttleClicks()
                .subscribeBy(
                    onNext = {
                        OnTechShowVelveRex(viewModel, view)(Unit)
                    },
                    onError = {}
                )
                .addToBag(viewHolder.disposables)

            // The more handler gets the view model, the row view and this item.
            more.clicks().throttleClicks()
                .subscribeBy(
                    onNext = {
                        OnTechModifyAppointment(viewModel, view, this@OnTechScheduledInstallationListItem)(Unit)
                    },
                    onError = {}
                )
                .addToBag(viewHolder.disposables)
        }
    }

    /**
     * Inflated without attaching to parent; bind's cast depends on this returning
     * OnTechInstallationScheduledItemCellBinding.
     */
    override fun createBinding(parent: ViewGroup): ViewBinding {
        return OnTechInstallationScheduledItemCellBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }
}
