package app.di

import co.evmeto.database.data.NfcTag
import co.evmeto.database.data.NfcTags

/**
 * Maps tags, locations and devices field by field into new database objects, keeping list order.
 * Each call builds a fresh result, and an empty list gives empty NfcTags.
 */
class NfcTagMapper(private val receiver: List<NfcTag2>) : () -> NfcTags {
    override fun invoke(): NfcTags =
        NfcTags(receiver.map { tag ->
            NfcTag(tag.id, tag.label, tag.kind, tag.locations.map { location ->
                NfcTag.LocationReference(location.id, location.devices.map { device ->
                    NfcTag.DeviceReference(device.id, device.lockEnabled, device.unlockEnabled)
                })
            })
        })
}
