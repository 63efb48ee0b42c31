package app.di

import co.evmeto.database.data.NfcTags

/**
 * Produces one NfcTag2 per tag and keeps the tag, location and device nesting. Empty lists at any
 * level map to empty lists.
 */
object NfcTagsMapper : Function1<NfcTags, List<NfcTag2>> {
    override fun invoke(receiver: NfcTags): List<NfcTag2> {
        return receiver.nfcTags.map { nfcTag ->
            NfcTag2(
                uid = nfcTag.uid,
                version = nfcTag.version,
                name = nfcTag.name,
                locations = nfcTag.locations.map { locationRef ->
                    NfcTag2.LocationReference(
                        uuid = locationRef.uuid,
                        devices = locationRef.devices.map { deviceRef ->
                            NfcTag2.DeviceReference(
                                uuid = deviceRef.uuid,
                                hasPendingAddCommands = deviceRef.hasPendingAddCommands == true,
                                hasPendingRemoveCommands = deviceRef.hasPendingRemoveCommands == true
                            )
                        }
                    )
                }
            )
        }
    }
}
