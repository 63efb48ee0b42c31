package app.di

import app.conversion.toClientTargetVersion
import app.conversion.toMinutes
import app.core.AccessEntryMapper
import app.core.AccessParametersMapper
import app.core.AdminQueueResultsConverter
import app.core.MiscUtils
import app.core.ViewFinder
import app.mapping.toClientBoltState
import app.mapping.toClientName
import app.support.AppSupport
import co.evmeto.database.data.Locations
import co.evmeto.network.server.data.Schedule
import kotlin.NoWhenBranchMatchedException

/**
 * Maps stored locations to their client model one to one. List order is kept for locations,
 * devices, invites, users, queue items, keypads and codes.
 */
object LocationsToClientMapper: (Locations) -> ClientLocations {
    /**
     * Entries are never skipped. A NullPointerException is thrown when an invite or user has no
     * access parameters and also no role, or has allowed days but no start or end. It is also
     * thrown when a device has neither a model nor a fallback model.
     */
    override fun invoke(p1: Locations): ClientLocations {
        // With allowed days set, start and end become minute offsets of a recurring window and the
        // absolute dates are dropped. Without them, the dates pass through and no schedule is set.
        // Null nested parts (address, keypads, codes, last event, user settings) stay null.
        return ClientLocations(
            p1.locations.map { it -> ClientLocation(
                contact = it.address?.let { addr -> ClientAddress(addr.line1, addr.line2, addr.city, addr.region, addr.postalCode, addr.country, addr.countryCode) },
                name = it.name,
                locationUuid = it.uuid,
                timeZone = it.timeZone,
                canonical = it.canonical,
                devices = it.devices.map { m -> AdminQueueEntity(
                    access = m.accessMap.map { acc ->
                        ClientAccessEntry(acc.uuid, acc.key, AccessEntryMapper.toClientRole(acc.role))
                    },
                    beaconMajor = m.beaconMajor,
                    beaconMinor = m.beaconMinor,
                    boltState = m.boltState.toClientBoltState(),
                    calibrationCount = m.calibrationCount,
                    canonical = m.canonical,
                    firmware = MiscUtils.toClientFirmware(m.firmware),
                    targetFirmwareEndpoint = m.targetFirmware?.toClientTargetVersion(),
                    // Without stored access parameters, build them from the role, dates and allowed days
                    invites = m.invites.map { inv -> ClientInvite(inv.uuid, inv.inviterUuid, inv.createdAt, inv.expiresAt, inv.email, inv.phone, inv.name?.toClientName(), inv.accessParameters?.let { params -> AccessParametersMapper.toClientAccess(params) } ?: AccessParameters(
                        role = AccessEntryMapper.toClientRole(inv.role!!),
                        startsAt = if (inv.daysOfWeek == null) inv.startsAt else null,
                        endsAt = if (inv.daysOfWeek == null) inv.endsAt else null,
                        schedule = inv.daysOfWeek?.let { days ->
                            AccessParameters.Recurring(
                                daysOfWeekAllowed = AdminQueueResultsConverter.toClientDays(days),
                                minutesToStart = inv.startsAt!!.toMinutes(),
                                minutesToEnd = inv.endsAt!!.toMinutes(),
                            )
                        },
                    ))},
                    deviceUuid = m.uuid,
                    lastEvent = m.operationHistory?.let {event -> ClientOperationHistory(
                        rollingNonce = event.rollingNonce,
                        events = event.events.map { e -> ClientOperationEvent(
                            e.id,
                            ViewFinder.toClientType(e.type),
                            e.timestamp,
                            when (e.action.ordinal) {
                                // Actions are matched by ordinal, not by name. Reordering the
                                // source enum silently changes the result, and a fourth constant
                                // makes this throw NoWhenBranchMatchedException.
                                0 -> OperationAction.LOCK
                                1 -> OperationAction.UNLOCK
                                2 -> OperationAction.UNKNOWN
                                else -> throw NoWhenBranchMatchedException()
                            },
                            (e.boltState).toClientBoltState(),
                            AdminQueueResultsConverter.toClientSource(e.source),
                            e.userUuid,
                            e.userName,
                        ) }
                    )},
                    model = (m.model ?: m.fallbackModel)!!,
                    keypadFirmware = AdminQueueResultsConverter.toClientProductId(m.productId),
                    publicKeyId = m.publicKeyId,
                    isOwner = m.isOwner,
                    serialNumber = m.serialNumber,
                    users = m.users.map { u -> ClientUser(
                        email = u.email,
                        phone = u.phone,
                        name = u.name?.toClientName(),
                        photoHash = u.photoHash,
                        userUuid = u.userUuid,
                        access = u.accessParameters?.let { params -> AccessParametersMapper.toClientAccess(params) } ?: AccessParameters(
                            role = AccessEntryMapper.toClientRole(u.role!!),
                            startsAt = if (u.daysOfWeek == null) u.startsAt else null,
                            endsAt = if (u.daysOfWeek == null) u.endsAt else null,
                            schedule = u.daysOfWeek?.let { days ->
                                AccessParameters.Recurring(
                                    daysOfWeekAllowed = AdminQueueResultsConverter.toClientDays(days),
                                    minutesToStart = u.startsAt!!.toMinutes(),
                                    minutesToEnd = u.endsAt!!.toMinutes(),
                                )
                            },
                        ))},
                    pendingCommands = m.adminQueue.map { pc ->
                        ClientAdminQueueItem(
                            pc.id,
                            pc.payload
                        )},
                    publicKey = m.publicKey,
                    deviceCanonical = m.deviceCanonical,
                    currentLocation = m.geoCoordinates?.let { loc -> GeoCoordinates(loc.latitude, loc.longitude) },
                    parameters = m.settings.let { sto -> ClientDeviceSettings(
                            soundVolume = sto.soundVolume,
                            unlockApproach = sto.unlockApproach,
                            autoLock = sto.autoLock,
                            beaconTx = when (sto.beaconTx.ordinal) {
                                // Transmit power is also taken by position: 0 gives NORMAL, 1 LOW,
                                // 2 UNKNOWN, and any further constant throws.
                                0 -> ClientDeviceSettings.SoundLevel.NORMAL
                                1 -> ClientDeviceSettings.SoundLevel.LOW
                                2 -> ClientDeviceSettings.SoundLevel.UNKNOWN
                                else -> throw NoWhenBranchMatchedException()
                            },
                            knockSensorSensitivity = sto.knockSensorSensitivity,
                            doorBeepVolume = sto.doorBeepVolume,
                            doorBrightness = when (sto.doorBrightness.ordinal) {
                                // Brightness has five positions, from 0 for OFF to 4 for UNKNOWN.
                                // The source enum must keep this order.
                                0 -> ClientDeviceSettings.BrightnessLevel.OFF
                                1 -> ClientDeviceSettings.BrightnessLevel.LOW
                                2 -> ClientDeviceSettings.BrightnessLevel.MEDIUM
                                3 -> ClientDeviceSettings.BrightnessLevel.HIGH
                                4 -> ClientDeviceSettings.BrightnessLevel.UNKNOWN
                                else -> throw NoWhenBranchMatchedException()
                            },
                            touchLockSeconds = sto.touchLockSeconds,
                            touchUnlockSeconds = sto.touchUnlockSeconds,
                        )},
                    deviceParameters = m.userSettings?.let { sto -> OptionalSettings(
                        quickApproachSeconds = sto.quickApproachSeconds,
                        touchToSleepSeconds = sto.touchToSleepSeconds,
                    )},
                    homeKitEnabled = m.homeKitEnabled == true,
                    sidewalkState = if (m.sidewalkInfo != null) {
                        // A missing deregistered flag counts as deregistered, because only an
                        // explicit false gives false. A missing homeKitEnabled counts as disabled.
                        SidewalkInfo(
                            on = m.sidewalkInfo.on,
                            paired = m.sidewalkInfo.paired,
                            hasKeys = m.sidewalkInfo.hasKeys,
                            deregistered = m.sidewalkInfo.deregistered != false
                        )
                    } else {
                        // A device without sidewalk info gets no sidewalk state, not a default
                        // one.
                        null
                    }
                ) },
                keypads = it.keypads?.map { k ->
                    ClientKeypad(
                        lockUuid = k.lockUuid,
                        keypadUuid = k.keypadUuid,
                        serialNumber = k.serialNumber,
                        advertisingName = k.advertisingName,
                        currentFirmware = k.currentFirmware.let { fw -> ClientFirmwareInfo(
                            gitHash = MiscUtils.toClientGitHash(fw.gitHash),
                            buildType = MiscUtils.toClientBuildType(fw.buildType),
                            version = AppSupport.toClientVersion(fw.version)
                        ) },
                        targetFirmware = k.targetFirmware?.toClientTargetVersion(),
                        publicKey = k.publicKey,
                        publicKeyHashId = k.publicKeyHashId,
                        beaconMajor = k.beaconMajor,
                        beaconMinor = k.beaconMinor,
                        productId = AdminQueueResultsConverter.toClientProductId(k.productId),
                        codes = k.codes?.map { code ->
                            ClientKeypadCode(
                                uuid = code.uuid,
                                code = code.code,
                                name = code.name,
                                schedule = code.schedule.let { sdl -> ClientKeypadCode.CodeSchedule(
                                    type = when (sdl.type.ordinal) {
                                        // Schedule type is matched by ordinal too. The fixed
                                        // window is copied whenever present, whatever the type.
                                        0 -> Schedule.ScheduleType.FIXED
                                        1 -> Schedule.ScheduleType.ALWAYS
                                        2 -> Schedule.ScheduleType.UNKNOWN
                                        else -> throw NoWhenBranchMatchedException()
                                    },
                                    schedule = sdl.fixed?.let { fs ->
                                        ClientKeypadCode.CodeSchedule.FixedSchedule(
                                            startEpoch = fs.start,
                                            endEpoch = fs.end,
                                        )
                                    },
                                ) },
                                pendingCommands = code.commandsState.let { pcs -> ClientKeypadCode.CommandsState(
                                    needsAdding = pcs.needsAdding,
                                    needsUpdating = pcs.needsUpdating,
                                    needsRemoving = pcs.needsRemoving,
                                ) },
                                inUseConfiguration = code.inUseConfiguration,
                                pendingConfiguration = code.pendingConfiguration,
                            )
                        },
                        keypadConfiguration = k.keypadConfiguration,
                        pendingConfiguration = k.pendingConfiguration,
                    )
                },
                avatarUrl = it.avatarUrl,
            ) },
            expiringTime = p1.expiringTime,
            subscriptionExpiredAt = p1.subscriptionExpiredAt,
        )
    }
}
