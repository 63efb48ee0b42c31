/*
 * Turns the installation record from the user service into a ScheduleState: unscheduled,
 * scheduled, or scheduled through an on-tech order. fetchAppointmentSchedule is a suspend call
 * that sorts the response itself and wraps the state in a Result2. getSchedule and
 * scheduleInstallation instead return Singles mapped through ScheduleResultMapper, which is handed
 * this data source. scheduleInstallation first pushes the profile onto profileSubject and, when
 * its arguments allow, a state onto stateRelay, all before the request is built. Both are behavior
 * types, so a late subscriber receives the last value pushed.
 */
package com.miroro.inhome.schedule

import app.inhome.UserService
import app.prefs.ApiResult
import app.prefs.Result2
import app.schedule.DeviceFamily
import app.schedule.ScheduleResultMapper
import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.Relay
import com.miroro.inhome.data.models.UserProfile
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject
import org.threeten.bp.ZonedDateTime

class InstallationScheduleDataSource(val authService: UserService) {

    /**
     * The two scheduled variants carry identical fields; only the variant records whether an
     * on-tech order was involved.
     */
    sealed class ScheduleState {
        object Unscheduled : ScheduleState()
        data class Scheduled(val start: ZonedDateTime?, val end: ZonedDateTime?, val displayDate: String?, val timeZone: String?, val displayTime: String?, val deviceFamily: DeviceFamily) : ScheduleState()
        data class OnTechScheduled(val start: ZonedDateTime?, val end: ZonedDateTime?, val displayDate: String?, val timeZone: String?, val displayTime: String?, val deviceFamily: DeviceFamily) : ScheduleState()
    }

    /**
     * A relay cannot be ended by an error or completion, and BehaviorRelay replays the latest
     * state to each new subscriber.
     */
    val stateRelay: Relay<ScheduleState> = BehaviorRelay.create()
    /**
     * Holds the profile last passed to scheduleInstallation.
     */
    val profileSubject: Subject<UserProfile> = BehaviorSubject.create()


    suspend fun fetchAppointmentSchedule(userId: String, installationId: String): Result2<ScheduleState> {
        return when (val result = authService.fetchInstallation(userId, installationId)) {
            is ApiResult.Success -> {
                val schedule_response = result.data
                val start = schedule_response.start
                val end = schedule_response.end
                val display_date = schedule_response.displayDate
                val time_zone = schedule_response.timezone
                val display_time = schedule_response.displayTime
                // The second branch is reached only when start or onTechOrder is set, so it
                // amounts to "onTechOrder is set": start null with an order gives OnTechScheduled
                // with a null start, and start set with no order gives Scheduled.
                val schedule_state = when {
                    (start == null && schedule_response.onTechOrder == null) ->
                        ScheduleState.Unscheduled
                    (start == null || schedule_response.onTechOrder != null) ->
                        ScheduleState.OnTechScheduled(start, end, display_date, time_zone, display_time, DeviceFamily.StandardFamily)
                    else ->
                        ScheduleState.Scheduled(start, end, display_date, time_zone, display_time, DeviceFamily.StandardFamily)
                }
                // The device family is StandardFamily in every case here, whatever the response
                // contains.
                Result2.Success2(schedule_state)
            }
            is ApiResult.Error -> Result2.Error(result.error)
        }
    }


    /** The home's installation schedule, published on [stateRelay] as [scheduleInstallation] does. */
    fun getSchedule(profile: UserProfile): Single<ScheduleState> =
        authService.getInstallation(profile.id, profile.selectedHomeId)!!.map(ScheduleResultMapper(
            null, null, null, null, null, DeviceFamily.StandardFamily, this))

    fun scheduleInstallation(profile: UserProfile, start: ZonedDateTime?, end: ZonedDateTime?, displayDate: String?, displayTime: String?, onTechOrderId: String?, deviceFamily: DeviceFamily, timeZone: String?): Single<ScheduleState> {
        profileSubject.onNext(profile)
        // An on-tech order id takes precedence over start; when both are null, no state is pushed
        // and stateRelay keeps its previous value.
        if (onTechOrderId != null)
            // This state is built with DeviceFamily.StandardFamily, not the deviceFamily argument.
            stateRelay.accept(ScheduleState.OnTechScheduled(start, end, displayDate, timeZone, displayTime, DeviceFamily.StandardFamily))
        else if (start != null)
            stateRelay.accept(ScheduleState.Scheduled(start, end, displayDate, timeZone, displayTime, deviceFamily))
        // The `!!` throws NullPointerException if getInstallation returns null. The caller's
        // values go to the mapper, and the cast narrows its output to ScheduleState.
        return authService.getInstallation(profile.id, profile.selectedHomeId)!!
                .map(ScheduleResultMapper(start, end, displayDate, timeZone, displayTime, deviceFamily, this@InstallationScheduleDataSource)).map { it as ScheduleState }
    }

}
