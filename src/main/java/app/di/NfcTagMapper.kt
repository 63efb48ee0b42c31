/*
 * Converts NfcTag2 records into the database's NfcTags, copying uid, name and version, and for
 * each location the device UUIDs with pending add and remove flags. Order is kept, and an empty
 * list gives an empty NfcTags.
 */
package app.di

import co.evmeto.database.data.NfcTag
import co.evmeto.database.data.NfcTags

class NfcTagMapper(private val receiver: List<NfcTag2>) : () -> NfcTags {
    override fun invoke(): NfcTags =
        NfcTags(receiver.map { tag ->
            NfcTag(tag.uid, tag.name, tag.version, tag.locations.map { location ->
                NfcTag.LocationReference(location.uuid, location.devices.map { device ->
                    NfcTag.DeviceReference(device.uuid, device.hasPendingAddCommands, device.hasPendingRemoveCommands)
                })
            })
        })
}
