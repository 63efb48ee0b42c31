package app.di

import app.core.AccessEntryMapper
import app.core.AccessParametersMapper
import app.core.AdminQueueResultsConverter
import app.core.MiscUtils
import app.core.ViewFinder
import app.pkginfo.ContextUtils
import app.support.AppSupport
import app.util.Converters
import co.evmeto.database.data.Location
import co.evmeto.database.data.Locations

/**
 * Converts x into the database Locations model. Each call builds a new object tree, so it can be
 * invoked more than once.
 */
class LocationsToDatabaseFunction(val x: ClientLocations) : kotlin.jvm.functions.Function0<co.evmeto.database.data.Locations> {
    /**
     * Locations, devices, keypads and codes keep their input order. Nothing is filtered or
     * deduplicated.
     */
    override fun invoke(): Locations {
        val locations = x.locations.map {
            // The address is null when the source field is null. No partial address is ever built.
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

            // Every source entry becomes exactly one Device. The constructor arguments are
            // positional, including the literal nulls, so reordering its parameters would shift
            // values between fields of the same type without a compile error.
            val devices = it.keys.map { clientDevice ->
                Location.Device(
                    clientDevice.uuid,
                    clientDevice.bleName,
                    null,
                    clientDevice.canonicalId,
                    clientDevice.displayName,
                    clientDevice.geoCoordinates?.let { clientGeoCoordinates ->
                        Location.Device.GeoCoordinates(clientGeoCoordinates.latitude, clientGeoCoordinates.longitude)
                    },
                    clientDevice.productId.let { AdminQueueResultsConverter.toDeviceProduct(it) },
                    clientDevice.beaconMajorVersion,
                    clientDevice.beaconMinorVersion,
                    clientDevice.deviceRevision,
                    clientDevice.boltState.let { ContextUtils.toBoltState(it) },
                    clientDevice.operationHistory?.let { operationHistory ->
                        co.evmeto.database.data.OperationHistory(
                            operationHistory.nonceByte,
                            operationHistory.events.map { operationEvent ->
                                co.evmeto.database.data.OperationEvent(
                                    operationEvent.sequenceId,
                                    ViewFinder.toEventSource(operationEvent.source),
                                    operationEvent.timestamp,
                                    when (operationEvent.operation) {
                                        // This when has no else branch. A new client command
                                        // constant will not compile until it is mapped here.
                                        ClientDevice.Operation.Command.LOCK -> LockCommand.LOCK
                                        ClientDevice.Operation.Command.UNLOCK -> LockCommand.UNLOCK
                                        ClientDevice.Operation.Command.UNKNOWN -> LockCommand.UNKNOWN
                                    },
                                    operationEvent.boltState.let { ContextUtils.toBoltState(it) },
                                    AdminQueueResultsConverter.toEventResult(operationEvent.result),
                                    operationEvent.userUuid,
                                    operationEvent.nfcTagUid
                                )
                            }
                        )

                },
                    clientDevice.versionInfo.let { MiscUtils.toAccountVersionInfo(it) },
                    clientDevice.targetVersionInfo?.let { Converters.toTargetVersionInfo(it) },
                    clientDevice.calibrationCount,
                    clientDevice.serialNumber,
                    clientDevice.notificationsEnabled,
                    clientDevice.deviceSettings.let {
                        // Device settings have no null path, unlike the optional blocks around
                        // them, so every device gets a settings object.
                        co.evmeto.database.data.Location.Device.DeviceSettings(
                            it.autoLockSeconds,
                            it.approachToUnlockEnabled,
                            it.beaconTxPowerDbm,
                            when (it.blePowerMode) {
                                // The when is exhaustive with no else. An unmapped power mode
                                // fails at compile time instead of defaulting.
                                ClientDevice.DeviceSettings.BlePowerMode.NORMAL -> Location.Device.DeviceSettings.BlePowerMode.NORMAL
                                ClientDevice.DeviceSettings.BlePowerMode.LOW -> Location.Device.DeviceSettings.BlePowerMode.LOW
                                ClientDevice.DeviceSettings.BlePowerMode.UNKNOWN -> Location.Device.DeviceSettings.BlePowerMode.UNKNOWN
                            },
                            it.bleTxPowerDbm,
                            it.knockToLockEnabled,
                            when (it.soundVolume) {
                                // Each volume level maps one-to-one. A new client level has to be
                                // added here before this compiles.
                                ClientDevice.DeviceSettings.SoundVolume.OFF -> Location.Device.DeviceSettings.SoundVolume.OFF
                                ClientDevice.DeviceSettings.SoundVolume.LOW -> Location.Device.DeviceSettings.SoundVolume.LOW
                                ClientDevice.DeviceSettings.SoundVolume.MEDIUM -> Location.Device.DeviceSettings.SoundVolume.MEDIUM
                                ClientDevice.DeviceSettings.SoundVolume.HIGH -> Location.Device.DeviceSettings.SoundVolume.HIGH
                                ClientDevice.DeviceSettings.SoundVolume.UNKNOWN -> Location.Device.DeviceSettings.SoundVolume.UNKNOWN
                            },
                            it.touchToLockSeconds,
                            it.touchToUnlockEnabled
                        )
                    },
                    clientDevice.userSettings?.let { userDeviceSettings ->
                        co.evmeto.database.data.Location.Device.UserDeviceSettings(
                            userDeviceSettings.enabled,
                            userDeviceSettings.value
                        )

                },
                    clientDevice.isHomeKitPaired,
                    clientDevice.sidewalkInfo?.let { sidewalkInfo ->
                        co.evmeto.database.data.Location.Device.SidewalkInfo(
                            sidewalkInfo.isActive,
                            sidewalkInfo.isPendingActivation,
                            sidewalkInfo.isPendingDeactivation,
                            sidewalkInfo.isReachable
                        )
                    },
                    clientDevice.keys.map { clientDeviceKey ->
                        co.evmeto.database.data.Location.Device.AccessMapEntry(
                            clientDeviceKey.uuid,
                            AccessEntryMapper.toRole(clientDeviceKey.role),
                            clientDeviceKey.key
                        )
                    },
                    clientDevice.invites.map { ownedInvite ->
                        co.evmeto.database.data.Location.Device.Invite(
                            ownedInvite.id,
                            ownedInvite.ownerId,
                            ownedInvite.createdAt,
                            ownedInvite.expiresAt,
                            null,
                            ownedInvite.name,
                            ownedInvite.label,
                            ownedInvite.schedule?.let { it1 -> ContextUtils.toPersonName(it1) },
                            null,
                            null,
                            null,
                            AccessParametersMapper.toAccessParameters(
                                ownedInvite.credentials
                            )
                        )
                    },
                    clientDevice.users.map { clientDeviceUser ->
                        co.evmeto.database.data.Location.Device.User(
                            null,
                            clientDeviceUser.role,
                            clientDeviceUser.email,
                            clientDeviceUser.phone?.let { it1 -> ContextUtils.toPersonName(it1) },
                            clientDeviceUser.photoUrlPath,
                            clientDeviceUser.uuid,
                            null,
                            null,
                            null,
                            AccessParametersMapper.toAccessParameters(clientDeviceUser.access))
                    },
                    clientDevice.adminQueue.map { adminQueueItem ->
                        co.evmeto.database.data.Location.Device.AdminQueueItem(
                            adminQueueItem.id,
                            adminQueueItem.command
                        )
                    },
                    clientDevice.publicKey
                )
            }

            // Keypads stay null when the source list is null; ?.map keeps null distinct from an
            // empty list. Shared codes follow the same rule.
            val keypads = it.users?.map { clientKeypad ->
                co.evmeto.database.data.Location.Keypad(
                    clientKeypad.id,
                    clientKeypad.ownerId,
                    clientKeypad.name,
                    clientKeypad.label,
                    Location.Device.CurrentFirmwareInfo(
                        clientKeypad.schedule.buildConfig.let { MiscUtils.toLocationBuildType(it) },
                        clientKeypad.schedule.buildType.let { MiscUtils.toLocationVersionType(it) },
                        clientKeypad.schedule.version.let { AppSupport.toSemanticVersion(it) }
                    ),
                    clientKeypad.credentials?.let { Converters.toTargetVersionInfo(it) },
                    clientKeypad.payload,
                    clientKeypad.batteryLevel,
                    clientKeypad.buildPhase,
                    clientKeypad.flags,
                    clientKeypad.method.let { AdminQueueResultsConverter.toDeviceProduct(it) },
                    clientKeypad.sharedUsers?.map { clientKeypadCode ->
                        Location.Keypad.Code(
                            clientKeypadCode.codeUuid,
                            clientKeypadCode.code,
                            clientKeypadCode.name,
                            clientKeypadCode.schedule.let {
                                // Unlike the schedule type, the fixed window is copied only when
                                // it is present.
                                Location.Keypad.Code.Schedule(
                                    when (it.type) {
                                        // The when is exhaustive, so a new schedule type must be
                                        // mapped here before this compiles.
                                        ClientKeypadCode.Schedule.Type.FIXED -> Location.Keypad.Code.ScheduleType.FIXED
                                        ClientKeypadCode.Schedule.Type.ALWAYS -> Location.Keypad.Code.ScheduleType.ALWAYS
                                        ClientKeypadCode.Schedule.Type.UNKNOWN -> Location.Keypad.Code.ScheduleType.UNKNOWN
                                    },
                                    it.fixed?.let {
                                        Location.Keypad.Code.Fixed(
                                            it.startAt,
                                            it.endAt
                                        )
                                    }
                                )
                            },
                            clientKeypadCode.commandsState.let {
                                // The pending-command values are copied unchanged.
                                Location.Keypad.Code.CommandsState(
                                    it.commandsPendingAddition,
                                    it.commandsPendingUpdate,
                                    it.commandsPendingRemoval
                                )
                            },
                            clientKeypadCode.createdAt,
                            clientKeypadCode.updatedAt
                        )
                    },
                    clientKeypad.createdAt,
                    clientKeypad.updatedAt
                )

            }

            // Devices is never null here, but keypads may be.
            co.evmeto.database.data.Location(
                it.uuid,
                it.name,
                address,
                it.streetAddress,
                it.label,
                it.timezone,
                devices,
                keypads
            )
        }

        // Both timestamps are passed through from x unchanged. Only the location list is
        // transformed.
        return Locations(x.fetchedAt, x.updatedAt, locations)
    }
}
