/*
 * Receives schedule choices: a date as a string, a slot that defaults to null, and a confirmed
 * profile.
 */
package app.home.access

import com.miroro.inhome.data.models.UserProfile
import com.miroro.inhome.schedule.InstallationScheduleDataSource

interface ScheduleCallback {
    fun onScheduleSelected(selectedDate:String)
    fun onSlotSelected(selectedTime:InstallationScheduleDataSource.ScheduleState? = null)
    fun onProfileConfirmed(userProfile:UserProfile)
}
