/*
 * Converts a stored Passes record into a list of Pass2 values, one per pass and in the same order.
 * It copies the fields and rebuilds the location's schedule and device list as Pass2 types.
 */
package app.di

import co.evmeto.database.data.Pass
import co.evmeto.database.data.Passes

object PassMapper : (Passes) -> List<Pass2> {

    override fun invoke(source: Passes): List<Pass2> {
        return source.passes.map { pass ->
            val version = pass.version
            val uuid = pass.uuid
            val name = pass.name
            val url = pass.url
            val urlId = pass.urlId
            val privateKeyBytes = pass.privateKey
            val publicKeyBytes = pass.publicKey
            val location = pass.location
            val locationUuid = location.uuid

            val scheduleData = location.schedule
            // The when is exhaustive with no else, so a new schedule type must get its own branch
            // here.
            val scheduleType = when (scheduleData.type) {
                Pass.Schedule.Type.FIXED -> Pass2.Schedule2.ScheduleType.FIXED
                Pass.Schedule.Type.UNKNOWN -> Pass2.Schedule2.ScheduleType.UNKNOWN
            }
            // A null fixed schedule stays null, while the schedule type is still carried over.
            val fixedSchedule = scheduleData.fixed?.let {
                Pass2.Schedule2.FixedSchedule(it.startAt, it.endAt)
            }
            val schedule = Pass2.Schedule2(scheduleType, fixedSchedule)

            // Only each device's uuid is kept.
            val deviceRefs = location.devices.map { device ->
                Pass2.DeviceReference(device.uuid)
            }

            val locationRef = Pass2.LocationReference(locationUuid, schedule, deviceRefs)
            val isAdmin = pass.isAdmin

            Pass2(
                version,
                uuid,
                name,
                url,
                urlId,
                privateKeyBytes,
                publicKeyBytes,
                locationRef,
                isAdmin
            )
        }
    }
}
