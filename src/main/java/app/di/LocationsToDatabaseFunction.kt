/*
 * Rebuilds a fetched Locations2 snapshot as the stored Locations model each time it is invoked.
 * Every source location becomes one stored Location: its address comes from its schedule field,
 * its devices from its keys and its keypads from its users, with each nested piece copied
 * positionally into the stored constructor. Enums cross over either by name through valueOf or
 * through exhaustive when tables, and bolt states go by name with an UNKNOWN fallback. The private
 * helpers at the end share the target-version, person-name and access-parameter conversions
 * between devices, invites, users and keypads.
 */
package app.di

import app.core.MiscUtils
import co.evmeto.database.data.Location
import co.evmeto.database.data.Locations
import co.evmeto.database.data.PersonName
import co.evmeto.database.data.SemanticVersion
import co.evmeto.network.server.data.Schedule

/**
 * Holds nothing but x, so each invoke walks it afresh and returns a new tree; nothing is cached
 * between calls.
 */
class LocationsToDatabaseFunction(val x: Locations2) : kotlin.jvm.functions.Function0<co.evmeto.database.data.Locations> {
    /**
     * Any valueOf on a name the stored enum lacks throws IllegalArgumentException out of invoke.
     * So one unknown product, role, source or result fails the whole conversion rather than just
     * one device.
     */
    override fun invoke(): Locations {
        // Source order is kept, with one stored Location per entry. An empty list gives a
        // Locations with an empty list, not null.
        val locations = x.locations.map {
            // A null schedule yields a null address; otherwise its seven parts are copied in
            // order, from pobox to country.
            val address = it.schedule?.let { clientAddress ->
                Location.Address(
                    clientAddress.pobox,
                    clientAddress.ext,
                    clientAddress.street,
                    clientAddress.city,
                    clientAddress.state,
                    clientAddress.postalCode,
                    clientAddress.country
                )
            }

            // Devices map one to one from keys, with every argument positional, so a reordered
            // stored constructor would misplace values of the same type. Optional parts (location,
            // history, targetFirmware, optionalSettings, sidewalk) stay null when absent, and
            // lists are mapped element by element. Several slots receive a literal null. Invites
            // and users get their access parameters from credentials and settings through the same
            // helper.
            val devices = it.keys.map { clientDevice ->
                Location.Device(
                    clientDevice.deviceUuid,
                    clientDevice.ownerName,
                    null,
                    clientDevice.macAddress,
                    clientDevice.timezone,
                    clientDevice.location?.let { clientGeoCoordinates ->
                        Location.Device.GeoCoordinates(clientGeoCoordinates.latitude, clientGeoCoordinates.longitude)
                    },
                    Location.Device.ProductId.valueOf(clientDevice.family.name),
                    clientDevice.sessionCount,
                    clientDevice.sequence,
                    clientDevice.groupId,
                    clientDevice.state.toStoredBoltState(),
                    clientDevice.history?.let { operationHistory ->
                        co.evmeto.database.data.OperationHistory(
                            operationHistory.nonceByte,
                            operationHistory.events.map { operationEvent ->
                                co.evmeto.database.data.OperationEvent(
                                    operationEvent.sequenceId,
                                    UnlockMethod.valueOf(operationEvent.source.name),
                                    operationEvent.timestamp,
                                    when (operationEvent.operation) {
                                        // This when is used as a value, so it must cover every
                                        // LockAction2 constant; adding a constant breaks
                                        // compilation here until it is given a LockCommand.
                                        LockAction2.LOCK -> LockCommand.LOCK
                                        LockAction2.UNLOCK -> LockCommand.UNLOCK
                                        LockAction2.UNKNOWN -> LockCommand.UNKNOWN
                                    },
                                    operationEvent.boltState.toStoredBoltState(),
                                    OperationResult.valueOf(operationEvent.result.name),
                                    operationEvent.userUuid,
                                    operationEvent.nfcTagUid
                                )
                            }
                        )

                },
                    MiscUtils.toAccountVersionInfo(clientDevice.firmware),
                    clientDevice.targetFirmware?.let { toTargetVersionInfo(it) },
                    clientDevice.shortCode,
                    clientDevice.label,
                    clientDevice.isOnline,
                    clientDevice.settings.let {
                        // settings is read without a null check, unlike optionalSettings, so every
                        // source device must carry it. Its power mode and volume go through the
                        // tables below instead of valueOf.
                        co.evmeto.database.data.Location.Device.DeviceSettings(
                            it.autoLockSeconds,
                            it.approachToUnlockEnabled,
                            it.beaconTxPowerDbm,
                            when (it.blePowerMode) {
                                // Each PowerMode maps to the BlePowerMode of the same name, for
                                // example LOW to LOW. An unmapped source constant is a compile
                                // error here, not a runtime throw as with valueOf.
                                DeviceSettings.PowerMode.NORMAL -> Location.Device.DeviceSettings.BlePowerMode.NORMAL
                                DeviceSettings.PowerMode.LOW -> Location.Device.DeviceSettings.BlePowerMode.LOW
                                DeviceSettings.PowerMode.UNKNOWN -> Location.Device.DeviceSettings.BlePowerMode.UNKNOWN
                            },
                            it.bleTxPowerDbm,
                            it.knockToLockEnabled,
                            when (it.soundVolume) {
                                // All five volume levels map by name, and UNKNOWN stays UNKNOWN
                                // rather than falling back to OFF.
                                DeviceSettings.VolumeLevel.OFF -> Location.Device.DeviceSettings.SoundVolume.OFF
                                DeviceSettings.VolumeLevel.LOW -> Location.Device.DeviceSettings.SoundVolume.LOW
                                DeviceSettings.VolumeLevel.MEDIUM -> Location.Device.DeviceSettings.SoundVolume.MEDIUM
                                DeviceSettings.VolumeLevel.HIGH -> Location.Device.DeviceSettings.SoundVolume.HIGH
                                DeviceSettings.VolumeLevel.UNKNOWN -> Location.Device.DeviceSettings.SoundVolume.UNKNOWN
                            },
                            it.touchToLockSeconds,
                            it.touchToUnlockEnabled
                        )
                    },
                    clientDevice.optionalSettings?.let { userDeviceSettings ->
                        co.evmeto.database.data.Location.Device.UserDeviceSettings(
                            userDeviceSettings.enabled,
                            userDeviceSettings.value
                        )

                },
                    clientDevice.isConnected,
                    clientDevice.sidewalk?.let { sidewalkInfo ->
                        co.evmeto.database.data.Location.Device.SidewalkInfo(
                            sidewalkInfo.isActive,
                            sidewalkInfo.isPendingActivation,
                            sidewalkInfo.isPendingDeactivation,
                            sidewalkInfo.isReachable
                        )
                    },
                    clientDevice.accessEntries.map { clientDeviceKey ->
                        co.evmeto.database.data.Location.Device.AccessMapEntry(
                            clientDeviceKey.uuid,
                            Location.Device.AccessMapEntry.UserRole.valueOf(clientDeviceKey.role.name),
                            clientDeviceKey.key
                        )
                    },
                    clientDevice.accessRecords.map { ownedInvite ->
                        co.evmeto.database.data.Location.Device.Invite(
                            ownedInvite.id,
                            ownedInvite.ownerId,
                            ownedInvite.createdAt,
                            ownedInvite.expiresAt,
                            null,
                            ownedInvite.name,
                            ownedInvite.label,
                            ownedInvite.schedule?.let { it1 -> toPersonName(it1) },
                            null,
                            null,
                            null,
                            toAccessParameters(ownedInvite.credentials)
                        )
                    },
                    clientDevice.registrations.map { clientDeviceUser ->
                        co.evmeto.database.data.Location.Device.User(
                            null,
                            clientDeviceUser.serialNumber,
                            clientDeviceUser.firmwareVersion,
                            clientDeviceUser.owner?.let { it1 -> toPersonName(it1) },
                            clientDeviceUser.name,
                            clientDeviceUser.ownerUuid,
                            null,
                            null,
                            null,
                            toAccessParameters(clientDeviceUser.settings))
                    },
                    clientDevice.tags.map { adminQueueItem ->
                        co.evmeto.database.data.Location.Device.AdminQueueItem(
                            adminQueueItem.tag,
                            adminQueueItem.data
                        )
                    },
                    clientDevice.payload
                )
            }

            // keypads is null, not empty, when users is null, and an empty users list gives an
            // empty list. Each keypad's current firmware is built from its schedule, which is read
            // without a null check; a version with major 2, minor 4, patch 1 and build 30 becomes
            // SemanticVersion(2, 4, 1, 30). sharedUsers may be null, which leaves the codes null.
            val keypads = it.users?.map { clientKeypad ->
                co.evmeto.database.data.Location.Keypad(
                    clientKeypad.id,
                    clientKeypad.ownerId,
                    clientKeypad.name,
                    clientKeypad.label,
                    Location.Device.CurrentFirmwareInfo(
                        Location.Device.BuildConfiguration.valueOf(clientKeypad.schedule.buildConfig.name),
                        Location.Device.BuildType.valueOf(clientKeypad.schedule.buildType.name),
                        clientKeypad.schedule.version.let { SemanticVersion(it.major, it.minor, it.patch, it.build) }
                    ),
                    clientKeypad.credentials?.let { toTargetVersionInfo(it) },
                    clientKeypad.payload,
                    clientKeypad.batteryLevel,
                    clientKeypad.firmwareVersion,
                    clientKeypad.flags,
                    Location.Device.ProductId.valueOf(clientKeypad.method.name),
                    clientKeypad.sharedUsers?.map { clientKeypadCode ->
                        Location.Keypad.Code(
                            clientKeypadCode.uuid,
                            clientKeypadCode.label,
                            clientKeypadCode.description,
                            clientKeypadCode.schedule.let {
                                // A code's schedule and flags are read without null checks, but
                                // its fixed window is optional: a null fixed gives a null Fixed
                                // whatever the schedule type.
                                Location.Keypad.Code.Schedule(
                                    when (it.type) {
                                        // This table is exhaustive like the others, and FIXED,
                                        // ALWAYS and UNKNOWN each keep their name.
                                        Schedule.ScheduleType.FIXED -> Location.Keypad.Code.ScheduleType.FIXED
                                        Schedule.ScheduleType.ALWAYS -> Location.Keypad.Code.ScheduleType.ALWAYS
                                        Schedule.ScheduleType.UNKNOWN -> Location.Keypad.Code.ScheduleType.UNKNOWN
                                    },
                                    it.fixed?.let {
                                        Location.Keypad.Code.Fixed(
                                            it.startAt,
                                            it.endAt
                                        )
                                    }
                                )
                            },
                            clientKeypadCode.flags.let {
                                // Flags are copied in the order recurring, notify, enabled, which
                                // must match CommandsState's parameters.
                                Location.Keypad.Code.CommandsState(
                                    it.recurring,
                                    it.notify,
                                    it.enabled
                                )
                            },
                            clientKeypadCode.validFrom,
                            clientKeypadCode.validUntil
                        )
                    },
                    clientKeypad.createdAt,
                    clientKeypad.updatedAt
                )

            }

            // The converted schedule goes third and the source's own address field fourth; they
            // fill two distinct slots of the stored Location.
            co.evmeto.database.data.Location(
                it.id,
                it.name,
                address,
                it.address,
                it.label,
                it.timezone,
                devices,
                keypads
            )
        }

        // The fetch and update times are copied from x unchanged and wrapped around the converted
        // list.
        return Locations(x.fetchedAt, x.updatedAt, locations)
    }

    /** The stored bolt state has no moving states: a bolt moving is stored UNKNOWN. */
    private fun DeviceType.toStoredBoltState() =
        Location.Device.BoltState.values().firstOrNull { it.name == name } ?: Location.Device.BoltState.UNKNOWN

    /**
     * Used for a device's targetFirmware and a keypad's credentials when present. The three build
     * enums go by name through valueOf and throw on a name the stored side lacks. The version
     * keeps its four parts, so 5, 0, 3, 112 becomes SemanticVersion(5, 0, 3, 112), and isRequired
     * comes last.
     */
    private fun toTargetVersionInfo(info: TargetVersionInfo) = Location.Device.TargetVersionInfo(
        Location.Device.BuildConfiguration.valueOf(info.buildConfig.name),
        Location.Device.BuildPhase.valueOf(info.buildPhase.name),
        Location.Device.BuildType.valueOf(info.buildType.name),
        info.updatedAt,
        info.version.let { SemanticVersion(it.major, it.minor, it.patch, it.build) },
        info.isRequired,
    )

    /**
     * Copies the five name parts positionally; used for an invite's schedule and a user's owner,
     * only when those are non-null.
     */
    private fun toPersonName(name: PersonName2) =
        PersonName(name.firstName, name.lastName, name.prefixes, name.suffixes, name.additionalNames)

    /** The client's access parameters as stored: the role by name, the dates, the recurring window. */
    private fun toAccessParameters(params: AccessParameters) = Location.AccessParameters(
        Location.Device.AccessMapEntry.UserRole.valueOf(params.role.name),
        params.startAt,
        params.endAt,
        null,
        params.recurring?.let { Location.AccessParameters.Recurring(it.weekdays, it.startAtMinutesSinceMidnight, it.endAtMinutesSinceMidnight) },
    )
}
