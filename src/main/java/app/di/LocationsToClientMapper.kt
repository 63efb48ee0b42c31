/*
 * Converts a stored Locations snapshot into the client's Locations2 model in one pass, keeping
 * every list in its original order and carrying over the fetched and updated times. Each
 * location's address, devices and keypads are rebuilt field by field, and nested records become
 * their client counterparts. Enums cross over in two ways: by constant name through valueOf, or by
 * ordinal position through when blocks. Access for invites and users comes from stored parameters
 * through toClientAccess when present, and is otherwise assembled inline from role, dates and
 * allowed days. The object keeps no state between calls.
 */
package app.di

import app.conversion.toClientTargetVersion
import app.conversion.toMinutes
import app.core.MiscUtils
import app.mapping.toClientBoltState
import app.mapping.toClientName
import co.evmeto.database.data.Location
import co.evmeto.database.data.Locations
import co.evmeto.network.server.data.Schedule
import kotlin.NoWhenBranchMatchedException

/**
 * Because the object is a function type, it can be passed wherever a (Locations) -> Locations2
 * mapper is expected and called like a function. Keypad firmware with no build number gets build 0
 * in the client Version. Device and keypad target versions both go through toClientTargetVersion
 * and stay null when absent.
 */
object LocationsToClientMapper: (Locations) -> Locations2 {
    /**
     * Entries are never skipped. A NullPointerException is thrown when an invite or user has no
     * access parameters and also no role, or has allowed days but no start or end. It is also
     * thrown when a device has neither a BLE name nor a device name.
     */
    override fun invoke(p1: Locations): Locations2 {
        // When an invite or user has no stored access, recurringDays decides the shape of the
        // result. If days are set, startAt and endAt become minutes inside a Recurring window and
        // the one-time dates are null. If there are no days, startAt and endAt pass through as
        // dates and Recurring is null. Any name converted with valueOf must exist in the client
        // enum, or IllegalArgumentException is thrown. A null address, keypad list or code list
        // stays null instead of becoming empty.
        return Locations2(
            p1.locations.map { it -> LockLocation(
                it.address?.let { addr -> ClientAddress(addr.pobox, addr.ext, addr.street, addr.city, addr.state, addr.postalCode, addr.country, 0) },
                it.name,
                it.uuid,
                it.timeZoneId,
                it.canonicalId,
                it.devices.map { m -> DeviceInfo(
                    m.accessMap.map { acc ->
                        ClientAccessEntry(acc.accountUuid, acc.key, ClientAccessEntry.ClientAccessKey.valueOf(acc.role.name))
                    },
                    m.beaconMajorVersion,
                    m.beaconMinorVersion,
                    m.boltState.toClientBoltState(),
                    m.calibrationCount,
                    m.canonicalId,
                    MiscUtils.toVersionInfo(m.versionInfo),
                    m.targetVersionInfo?.toClientTargetVersion(),
                    // Without stored access parameters, build them from the role, dates and allowed days
                    m.invites.map { inv -> AccessRecord(inv.uuid, inv.inviteeUuid, inv.createdAt, inv.updatedAt, inv.email, inv.phone, inv.name?.toClientName(),
                        inv.access?.let { params -> toClientAccess(params) } ?: AccessParameters(
                        ClientAccessEntry.ClientAccessKey.valueOf(inv.role!!.name),
                        if (inv.recurringDays == null) inv.startAt else null,
                        if (inv.recurringDays == null) inv.endAt else null,
                        inv.recurringDays?.let { days ->
                            AccessParameters.Recurring(days, inv.startAt!!.toMinutes(), inv.endAt!!.toMinutes())
                        },
                    ))},
                    m.uuid,
                    m.operationHistory?.let { event -> ClientOperationHistory(
                        event.nonceByte,
                        event.events.map { e -> ClientOperationEvent(
                            e.sequenceId,
                            UnlockMethod2.valueOf(e.source.name),
                            e.timestamp,
                            when (e.operation.ordinal) {
                                // Operations map by ordinal position, not by name, so source
                                // ordinal 1 gives UNLOCK whatever that constant is called.
                                // Reordering or inserting source constants changes the result
                                // without any error, and any ordinal past 2 throws
                                // NoWhenBranchMatchedException.
                                0 -> LockAction2.LOCK
                                1 -> LockAction2.UNLOCK
                                // UNKNOWN is an ordinary third position here, reached only at
                                // ordinal 2. It is not a fallback for unmatched values.
                                2 -> LockAction2.UNKNOWN
                                else -> throw NoWhenBranchMatchedException()
                            },
                            (e.resultingState).toClientBoltState(),
                            DfuResult2.valueOf(e.result.name),
                            e.userUuid,
                            e.nfcTagUid,
                        ) }
                    )},
                    (m.bleName ?: m.deviceName)!!,
                    HardwareFamily.valueOf(m.productId.name),
                    m.publicKeyId,
                    m.notificationsEnabled,
                    m.serialNumber,
                    m.users.map { u -> ClientUser(
                        u.email,
                        u.phone,
                        u.name?.toClientName(),
                        u.photoUrlPath,
                        u.uuid,
                        u.access?.let { params -> toClientAccess(params) } ?: AccessParameters(
                            ClientAccessEntry.ClientAccessKey.valueOf(u.role!!.name),
                            if (u.recurringDays == null) u.startAt else null,
                            if (u.recurringDays == null) u.endAt else null,
                            u.recurringDays?.let { days ->
                                AccessParameters.Recurring(days, u.startAt!!.toMinutes(), u.endAt!!.toMinutes())
                            },
                        ))},
                    m.adminQueue.map { pc -> TagData(pc.id, pc.command) },
                    m.publicKey,
                    m.geoCoordinates?.let { loc -> GeoCoordinates(loc.latitude, loc.longitude) },
                    m.displayName,
                    m.deviceSettings.let { sto -> DeviceSettings(
                            sto.autoLockSeconds,
                            sto.approachToUnlockEnabled,
                            sto.beaconTxPowerDbm,
                            when (sto.blePowerMode.ordinal) {
                                // BLE power mode is also chosen by position, so the source enum
                                // must keep the order NORMAL, LOW, UNKNOWN. An unexpected ordinal
                                // throws rather than falling back to UNKNOWN.
                                0 -> DeviceSettings.PowerMode.NORMAL
                                1 -> DeviceSettings.PowerMode.LOW
                                2 -> DeviceSettings.PowerMode.UNKNOWN
                                else -> throw NoWhenBranchMatchedException()
                            },
                            sto.bleTxPowerDbm,
                            sto.knockToLockEnabled,
                            when (sto.soundVolume.ordinal) {
                                // Volume has five positions, from 0 for OFF to 4 for UNKNOWN.
                                // The source enum must keep this order.
                                0 -> DeviceSettings.VolumeLevel.OFF
                                1 -> DeviceSettings.VolumeLevel.LOW
                                2 -> DeviceSettings.VolumeLevel.MEDIUM
                                3 -> DeviceSettings.VolumeLevel.HIGH
                                4 -> DeviceSettings.VolumeLevel.UNKNOWN
                                else -> throw NoWhenBranchMatchedException()
                            },
                            sto.touchToLockSeconds,
                            sto.touchToUnlockEnabled,
                        )},
                    m.userSettings?.let { sto -> Sensor(sto.approachToUnlockEnabled, sto.touchToUnlockSeconds) },
                    m.isHomeKitPaired == true,
                    if (m.sidewalkInfo != null) {
                        // A missing reachable flag counts as reachable, because only an explicit
                        // false gives false. A missing isHomeKitPaired counts as not paired.
                        SidewalkInfo(
                            m.sidewalkInfo!!.isActive,
                            m.sidewalkInfo!!.isPendingActivation,
                            m.sidewalkInfo!!.isPendingDeactivation,
                            m.sidewalkInfo!!.isReachable != false
                        )
                    } else {
                        // A device with no sidewalk info gets null, not a default SidewalkInfo, so
                        // consumers must handle its absence.
                        null
                    }
                ) },
                it.keypads?.map { k ->
                    DeviceSummary(
                        k.lockUuid,
                        k.keypadUuid,
                        k.serialNumber,
                        k.bleAdvertisingName,
                        k.currentFirmwareInfo.let { fw -> ClientFirmwareInfo(
                            FirmwareInfo2.BuildConfigType.valueOf(fw.buildConfig.name),
                            FirmwareInfo2.BuildTypeKind.valueOf(fw.buildType.name),
                            Version(fw.version.major, fw.version.minor, fw.version.patch, fw.version.build ?: 0)
                        ) },
                        k.targetVersionInfo?.toClientTargetVersion(),
                        k.publicKeyCompressed,
                        k.serverPublicKeyId,
                        k.beaconMajorVersion,
                        k.beaconMinorVersion,
                        HardwareFamily.valueOf(k.productId.name),
                        k.codes?.map { code ->
                            AccessSchedule(
                                code.codeUuid,
                                code.code,
                                code.name,
                                code.schedule.let { sdl -> AccessSchedule.ScheduleEntry(
                                    when (sdl.type.ordinal) {
                                        // Keypad code schedules map by ordinal straight into the
                                        // server's own Schedule.ScheduleType. The source enum
                                        // therefore needs FIXED, ALWAYS and UNKNOWN at positions
                                        // 0, 1 and 2, and any later position throws.
                                        0 -> Schedule.ScheduleType.FIXED
                                        1 -> Schedule.ScheduleType.ALWAYS
                                        // The fixed range below is copied whenever it is present,
                                        // regardless of the mapped type, so an ALWAYS schedule can
                                        // still carry a range. A missing range stays null.
                                        2 -> Schedule.ScheduleType.UNKNOWN
                                        else -> throw NoWhenBranchMatchedException()
                                    },
                                    sdl.fixed?.let { fs ->
                                        AccessSchedule.ScheduleEntry.FixedRange(fs.startAt, fs.endAt)
                                    },
                                ) },
                                code.commandsState.let { pcs -> AccessSchedule.ScheduleFlags(
                                    pcs.commandsPendingAddition,
                                    pcs.commandsPendingUpdate,
                                    pcs.commandsPendingRemoval,
                                ) },
                                code.createdAt,
                                code.updatedAt,
                            )
                        },
                        k.createdAt,
                        k.updatedAt,
                    )
                },
                it.photoUrlPath,
            ) },
            p1.fetchedAt,
            p1.updatedAt,
        )
    }

    /** Stored access parameters as the client's: the role by name, the dates, the recurring window. */
    private fun toClientAccess(params: Location.AccessParameters) = AccessParameters(
        ClientAccessEntry.ClientAccessKey.valueOf(params.role.name),
        params.startAt,
        params.endAt,
        params.recurring?.let { AccessParameters.Recurring(it.weekdays, it.startAt, it.endAt) },
    )
}
