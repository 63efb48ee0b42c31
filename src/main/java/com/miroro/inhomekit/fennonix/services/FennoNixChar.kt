/*
 * Lists every known characteristic as a singleton that ties a BluetoothChar, holding the UUID and
 * label, to the FennoNixService that owns it. A caller gets both the service and the
 * characteristic UUID from one object, so no separate table is needed to find a characteristic's
 * service. Because the class is sealed, a when over its subclasses must cover every entry or add
 * an else branch. Each object parses its UUID string on first access, so a malformed string would
 * throw IllegalArgumentException only at that moment.
 */
package com.miroro.inhomekit.fennonix.services

import java.util.UUID

/**
 * Entries are grouped by owning service under the section comments, and several entries point to
 * the same service object.
 */
sealed class FennoNixChar(val service: FennoNixService, val char: BluetoothChar) {

    // -=[ Services => OTA Update (request) Service characteristics ]=-
    object FirmwareVersion :
        FennoNixChar(
            FennoNixService.OverTheAirUpdateRequestService,
            BluetoothChar(UUID.fromString("8da8bfa8-c336-c700-7ab9-23f242d99798"), "Firmware version")
        )

    /**
     * Written in uppercase, but UUID.fromString reads hex without regard to case, so it equals the
     * same value in lowercase.
     */
    object ApplicationVersion :
        FennoNixChar(
            FennoNixService.OverTheAirUpdateRequestService,
            BluetoothChar(UUID.fromString("0D77CC11-4AC1-49F2-BFA9-CD96AC7A92F8"), "Application version")
        )
    /**
     * Shares OverTheAirUpdateRequestService with the two version entries, so all four resolve
     * under one service UUID.
     */
    object OTAUpdateOutbound :
        FennoNixChar(
            FennoNixService.OverTheAirUpdateRequestService,
            BluetoothChar(UUID.fromString("cd861160-e691-4e96-aae3-657850cdf205"), "OTA Update Outbound")
        )

    object OTAUpdateInbound :
        FennoNixChar(
            FennoNixService.OverTheAirUpdateRequestService,
            BluetoothChar(UUID.fromString("c1ad6079-cce8-4355-884a-0ff9ad81a33d"), "OTA Update Inbound")
        )

    // -=[ Services => OTA Update Mode Service characteristics ]=-
    object OTADataAttribute :
        FennoNixChar(
            FennoNixService.OverTheAirUpdateModeService,
            BluetoothChar(UUID.fromString("984227f3-34fc-4045-a5d0-2c581f81a153"), "OTA Data Attribute")
        )

    /**
     * Points to OverTheAirUpdateModeService, whose UUID differs from the request service used by
     * the four entries above.
     */
    object OTAControl:
        FennoNixChar(
            FennoNixService.OverTheAirUpdateModeService,
            BluetoothChar(UUID.fromString("f7bf3564-fb6d-4e53-88a4-5e37e0326063"), "OTA Control")
        )

    // -=[ Services => Access Control Service characteristics ]=-
    object CustomerAppLockControlOutbound :
        FennoNixChar(
            FennoNixService.AccessControlService,
            BluetoothChar(UUID.fromString("61d1154a-2103-4370-94d9-1ac79b6db979"), "Customer App Lock Control Outbound")
        )

    object CustomerAppLockControlInbound :
        FennoNixChar(
            FennoNixService.AccessControlService,
            BluetoothChar(UUID.fromString("09a42dae-cea9-4717-86b4-fd298a1fce1d"), "Customer App Lock Control Inbound")
        )


    // -=[ Services => ECDH Exchange Service characteristics ]=-
    object ECDHOutbound :
        FennoNixChar(
            FennoNixService.ECDHExchangeService,
            BluetoothChar(UUID.fromString("1163717f-e8e3-47c3-969d-d887769f5113"), "ECDH outbound Channel")
        )

    /**
     * ECDHInbound and ECDHExchangeInbound are distinct objects, so an identity check separates
     * them, but a search by characteristic UUID alone cannot tell them apart.
     */
    object ECDHInbound :
        FennoNixChar(
            FennoNixService.ECDHExchangeService,
            BluetoothChar(UUID.fromString("814d44ef-75ce-4a22-b01e-abaa4951b8d2"), "ECDH Inbound Channel")
        )

    /**
     * Its BluetoothChar does not equal ECDHInbound's, because data class equality also compares
     * the name.
     */
    object ECDHExchangeInbound: // always the same uuid as ECDHInbound
        FennoNixChar(
            FennoNixService.ECDHExchangeService,
            BluetoothChar(UUID.fromString("814d44ef-75ce-4a22-b01e-abaa4951b8d2"), "ECDH Exchange Inbound")
        )

    /**
     * Same uuid and service as ECDHOutbound and a different name, so only the name or the object
     * itself tells the two apart.
     */
    object ECDHExchangeOutbound: // always the same uuid as ECDHOutbound
        FennoNixChar(
            FennoNixService.ECDHExchangeService,
            BluetoothChar(UUID.fromString("1163717f-e8e3-47c3-969d-d887769f5113"), "ECDH Exchange Outbound")
        )


    // -=[ Services => Provisionning characteristics ]=-
    object ProvisioningOutbound :
        FennoNixChar(
            FennoNixService.ProvisioningService,
            BluetoothChar(UUID.fromString("7d449057-818b-40b5-b2b8-ea03ac6bf0ea"), "Provisioning outbound Channel")
        )

    object ProvisioningInbound :
        FennoNixChar(
            FennoNixService.ProvisioningService,
            BluetoothChar(UUID.fromString("6e15be69-2d5b-46ce-8449-19615166d476"), "Provisioning Inbound Channel")
        )


    // -=[ Services => Device State characteristics ]=-
    object ProvisionState :
        FennoNixChar(
            FennoNixService.DeviceStateService,
            BluetoothChar(UUID.fromString("8e3bf1ad-c842-46d8-ac67-930cba9491b2"), "Provision state")
        )

    /**
     * DeviceStateService holds the same UUID as DebugService, so this entry's service UUID equals
     * that of ObserveLogs, while the two service objects stay distinct.
     */
    object BatteryState :
        FennoNixChar(
            FennoNixService.DeviceStateService,
            BluetoothChar(UUID.fromString("7c2ace06-c47f-4afa-a0c3-dfda9a85d4ce"), "Battery state")
        )

    object LockState :
        FennoNixChar(
            FennoNixService.DeviceStateService,
            BluetoothChar(UUID.fromString("72040db1-5c5a-8a75-1bc5-c77221d2afd5"), "Lock state")
        )


    // -=[ Services => Certificate Exchange Service characteristics ]=-
    object CertificateTransferOutbound:
        FennoNixChar(
            FennoNixService.CertificateExchangeService,
            BluetoothChar(UUID.fromString("3bb607fc-e3b0-403f-be80-3c2c6cee4f1e"), "Certificate Transfer Outbound")
        )

    /**
     * Sits with CertificateTransferOutbound under CertificateExchangeService, and ObserveLogs
     * below is the only entry on DebugService.
     */
    object CertificateTransferInbound:
        FennoNixChar(
            FennoNixService.CertificateExchangeService,
            BluetoothChar(UUID.fromString("fa8978d4-6612-9b29-74fe-c2ec044e40fa"), "Certificate Transfer Inbound")
        )

    // -=[ Services => Box Debug Service ]=-
    object ObserveLogs: //enable mechanism to activate logs through ble
        FennoNixChar(
            FennoNixService.DebugService,
            BluetoothChar(UUID.fromString("72b8576c-cfb5-4304-9e8f-f5d8115a303b"), "Enable logs")
        )
}
