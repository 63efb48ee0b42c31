/*
 * Converts stored NFC tags into NfcTag2 values, copying each tag's uid, version and name and
 * rebuilding its nested location and device references in the same order.
 */
package app.di

import co.evmeto.database.data.NfcTags

object NfcTagsMapper : Function1<NfcTags, List<NfcTag2>> {
    override fun invoke(receiver: NfcTags): List<NfcTag2> {
        // The pending-command flags are compared with true, so a null flag becomes false. An empty
        // tag list gives an empty result.
        return receiver.nfcTags.map { nfcTag ->
            NfcTag2(
                nfcTag.uid,
                nfcTag.version,
                nfcTag.name,
                nfcTag.locations.map { locationRef ->
                    NfcTag2.LocationReference(
                        locationRef.uuid,
                        locationRef.devices.map { deviceRef ->
                            NfcTag2.DeviceReference(
                                deviceRef.uuid,
                                deviceRef.hasPendingAddCommands == true,
                                deviceRef.hasPendingRemoveCommands == true
                            )
                        }
                    )
                }
            )
        }
    }
}
