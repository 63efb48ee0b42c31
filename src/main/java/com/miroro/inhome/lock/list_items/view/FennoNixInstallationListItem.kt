/*
 * Renders one grocery-box installation row and picks one of four looks from the view state. If
 * reProvisionRequired is set, the row shows a reset prompt. Otherwise the look depends on whether
 * the appointment start is past, today or later. Each look sets the title and subtitle strings,
 * the image, and which of the address, time, set-up, what-next and more views show. The
 * ScheduleState extensions below let bind read start, end, zone and display texts from either
 * scheduled variant. Clicks become throttled Rx streams whose handlers get the view model plus
 * this item or the row view, and every subscription goes into the view holder's disposables.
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
import com.miroro.inhome.core.models.common.BaseActivity
import com.miroro.inhome.core.models.extensions.addToBag
import com.miroro.inhome.core.models.extensions.setVisible
import com.miroro.inhome.core.models.extensions.throttleClicks
import com.miroro.inhome.data.models.extensions.DateTimeHelper
import com.miroro.inhome.data.models.extensions.isPast
import com.miroro.inhome.data.models.extensions.isToday
import com.miroro.inhome.data.models.selectedFullHomeAddress
import com.miroro.inhome.lock.databinding.FennoNixScheduledItemCellBinding
import com.miroro.inhome.schedule.InstallationScheduleDataSource.ScheduleState
import io.reactivex.rxjava3.kotlin.subscribeBy
import com.jakewharton.rxbinding4.view.clicks
import common.dpToPx

// The appointment's fields under the names the installation rows read (the schedule's start, end,
// zone and its display date and time); none for an unscheduled installation.
internal val ScheduleState.startTime get() = (this as? ScheduleState.Scheduled)?.start ?: (this as? ScheduleState.OnTechScheduled)?.start
/**
 * Same value as startTime. For any ScheduleState other than Scheduled or OnTechScheduled, this and
 * every property beside it yield null.
 */
internal val ScheduleState.dateTime get() = startTime
internal val ScheduleState.endTime get() = (this as? ScheduleState.Scheduled)?.end ?: (this as? ScheduleState.OnTechScheduled)?.end
internal val ScheduleState.timeZone get() = (this as? ScheduleState.Scheduled)?.timeZone ?: (this as? ScheduleState.OnTechScheduled)?.timeZone
/**
 * startText reads displayDate and endText reads displayTime, so the rows' "startText\nendText"
 * puts the date line above the time line.
 */
internal val ScheduleState.startText get() = (this as? ScheduleState.Scheduled)?.displayDate ?: (this as? ScheduleState.OnTechScheduled)?.displayDate
internal val ScheduleState.endText get() = (this as? ScheduleState.Scheduled)?.displayTime ?: (this as? ScheduleState.OnTechScheduled)?.displayTime

/** The box card's installation row, as the card's list names it. */
typealias FennoNixScheduledItemDelegate = FennoNixInstallationListItem

/**
 * Row for InstallationViewState.FennoNixInstallation, registered under that class with the
 * grocery_box_scheduled_item_cell layout. bind never reads callback itself; its click handlers
 * receive this item instead.
 */
class FennoNixInstallationListItem(val callback: ScheduleCallback) : BaseListItem<InstallationViewState.FennoNixInstallation, ViewBinding>(
    InstallationViewState.FennoNixInstallation::class,
    R.layout.grocery_box_scheduled_item_cell
) {

    /**
     * Branch order matters: reProvisionRequired wins over any appointment time, and a past start
     * is checked before today. A later start falls through to the last branch.
     */
    override fun bind(view: View, viewModel: InstallationViewState.FennoNixInstallation, viewHolder: DisposableViewHolder) {
        val binding = viewHolder.binding as FennoNixScheduledItemCellBinding
        with(binding) {
            if (viewModel.reProvisionRequired) {
                installationImage.setImageResource(2131231069)
                inhomeAlmost.text = view.context.getString(R.string.your_grocery_box_needs_reset)
                yourAppointment.text = view.context.getString(R.string.your_grocery_box_needs_reset_sub_header)
                // The reset look hides every appointment detail and both secondary buttons,
                // leaving only the set-up button to act on.
                currentAddress.setVisible(false)

                appointmentTime.setVisible(false)
                more.setVisible(false)
                whatNext.setVisible(false)

                setUpMyFennoNix.setVisible(true)
            } else {
                installationImage.setImageResource(2131231068)
                // Once the start has gone by, the row stops showing the appointment and offers
                // set-up instead.
                if (viewModel.appointment.startTime.isPast()) {
                    inhomeAlmost.text = view.context.getString(R.string.your_grocery_box_is_ready_to_set_up)
                    yourAppointment.text = view.context.getString(R.string.ready_for_convenient_grocery_delivery)
                    currentAddress.setVisible(false)

                    appointmentTime.setVisible(false)
                    more.setVisible(false)
                    whatNext.setVisible(false)

                    setUpMyFennoNix.setVisible(true)
                    // This subscription is made only in the past look. The set-up button also gets
                    // the subscriptions attached after the branch.
                    setUpMyFennoNix.clicks().throttleClicks()
                        .subscribeBy(
                            onNext = {
                                FennoNixInstallationListItemBind2(this@FennoNixInstallationListItem, viewModel)(Unit)
                            },
                            onError = {}).addToBag(viewHolder.disposables)
                } else if (viewModel.appointment.startTime.isToday()) {
                    // Today's look shows the address and time but keeps the what-next and more
                    // buttons hidden.
                    currentAddress.text = viewModel.profile.selectedFullHomeAddress()
                    inhomeAlmost.text = view.context.getString(R.string.your_grocery_box_is_ready_to_set_up)
                    yourAppointment.text = view.context.getString(R.string.your_appointment)

                    appointmentTime.setVisible(true)
                    currentAddress.setVisible(true)
                    more.setVisible(false)
                    whatNext.setVisible(false)

                    setUpMyFennoNix.setVisible(true)
                    // Prefer the provided start/end texts, otherwise format the appointment times
                    appointmentTime.text = if (viewModel.appointment.startText != null && viewModel.appointment.endText != null) {
                        "${viewModel.appointment.startText}\n${viewModel.appointment.endText}"
                    } else {
                        // With no display texts, the start is formatted with "\n" between its
                        // parts. If endTime is set, "-" follows, then the end formatted with an
                        // empty separator and the true flag. The whole string is the argument of
                        // R.string.today; without an endTime only the start part is passed.
                        view.context.getString(
                            R.string.today,
                            StringBuilder().apply {
                                append(DateTimeHelper.getLongFullDateTimeWithTimeZone(viewModel.appointment.startTime, "\n", viewModel.appointment.timeZone))
                                if (viewModel.appointment.endTime != null) {
                                    append("-" + DateTimeHelper.getLongFullDateTimeWithTimeZone(viewModel.appointment.endTime, "", viewModel.appointment.timeZone, true))
                                }
                            }.toString()
                        )
                    }
                } else {
                    // A start later than today gives the on-the-way look: what-next and more
                    // appear, and set-up is hidden.
                    currentAddress.text = viewModel.profile.selectedFullHomeAddress()
                    inhomeAlmost.text = view.context.getString(R.string.your_grocery_box_is_on_the_way_over)
                    yourAppointment.text = view.context.getString(R.string.your_appointment)

                    // 6 dp converted by dpToPx using the system Resources, then truncated to Int.
                    val margin = Resources.getSystem().dpToPx(6f).toInt()
                    // Anchor the more button to the end of the what-next button
                    ConstraintSet().apply {
                        // clone copies the layout's current constraints, so only the more button's
                        // start is changed. applyTo writes them back, and they stay on this view
                        // until a later bind changes them.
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
                    appointmentTime.setVisible(true)
                    setUpMyFennoNix.setVisible(false)
                    whatNext.setVisible(true)
                    more.setVisible(true)
                    // Same text rule as the today look, but the formatted fallback is used as-is,
                    // without the R.string.today wrapper.
                    appointmentTime.text = if (viewModel.appointment.startText != null && viewModel.appointment.endText != null) {
                        "${viewModel.appointment.startText}\n${viewModel.appointment.endText}"
                    } else {
                        StringBuilder().apply {
                            append(DateTimeHelper.getLongFullDateTimeWithTimeZone(viewModel.appointment.startTime, "\n", viewModel.appointment.timeZone))
                            if (viewModel.appointment.endTime != null) {
                                append("-" + DateTimeHelper.getLongFullDateTimeWithTimeZone(viewModel.appointment.endTime, "", viewModel.appointment.timeZone, true))
                            }
                        }.toString()
                    }
                }
                // Attached for every non-reset look, including the later-start look where
                // setUpMyFennoNix is hidden.
                setUpMyFennoNix.clicks().throttleClicks()
                    .subscribeBy(
                        onNext = {
                            FennoNixInstallationListItemBind4(viewModel, this@FennoNixInstallationListItem)(Unit)
                        },
                        onError = {}).addToBag(viewHolder.disposables)
            }

            // Attached in all four looks, so one set-up click runs this handler together with any
            // attached above. An error ends that click stream with no action.
            setUpMyFennoNix.clicks().throttleClicks()
                .subscribeBy(
                    onNext = {
                        FennoNixInstallationListItemBind6(viewModel, this@FennoNixInstallationListItem)(Unit)
                    },
                    onError = {

                    }
                ).addToBag(viewHolder.disposables)

            // Attached in every look, even those where whatNext is hidden. The handler gets the
            // view model and the row view.
            whatNext.clicks().throttleClicks()
                .subscribeBy(
                    onNext = {
                        FennoNixInstallationListItemBind8(viewModel, view)(Unit)
                    },
                    onError = {}
                )
                .addToBag(viewHolder.disposables)

            // The row's context must be a BaseActivity, or this cast throws; the ?. only covers a
            // null context. The manager is read once per bind and captured by the more handler.
            val fragmentManager = (view.context as BaseActivity<*, *>?)?.supportFragmentManager
            more.clicks().throttleClicks()
                .subscribeBy(
                    onNext = {
                        FennoNixInstallationListItemBind10(viewModel, fragmentManager, this@FennoNixInstallationListItem, view)(Unit)
                    },
                    onError = {}
                )
                .addToBag(viewHolder.disposables)
        }
    }

    /**
     * Inflated without attaching to parent; the parent only supplies layout params. bind's cast
     * depends on this returning FennoNixScheduledItemCellBinding.
     */
    override fun createBinding(parent: ViewGroup): ViewBinding {
        return FennoNixScheduledItemCellBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }
}
