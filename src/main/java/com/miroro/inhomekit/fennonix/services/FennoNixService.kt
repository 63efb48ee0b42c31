package com.miroro.inhomekit.fennonix.services

import java.util.UUID

/**
 * Holds one object per service that FennoNixChar entries point to. Equality is by object
 * identity, not by uuid.
 */
sealed class FennoNixService(val uuid: UUID, val name: String) {
    object CertificateExchangeService : FennoNixService(
        UUID.fromString("209fa491-91ab-b4a0-b40b-11e4d9238e17"),
        "Certificate Exchange Service"
    )

    /**
     * The 16-bit service id 1800 expanded on the Bluetooth base UUID, so it gives
     * the same value on every run.
     */
    object DeviceInformation : FennoNixService(
        UUID.fromString("00001800-0000-1000-8000-00805f9b34fb"),
        "Device information"
    )

    object OverTheAirUpdateRequestService : FennoNixService(
        UUID.fromString("0cf8c7be-2ac0-4b4a-bafe-1de97a47f754"),
        "Over-the-Air Update Request Service"
    )

    object DebugService : FennoNixService(
        UUID.fromString("9569aac4-d043-4dd8-a2e9-dde370a5e87d"),
        "Box Debug service",
    )

    object OverTheAirUpdateModeService : FennoNixService(
        UUID.fromString("1d14d6ee-fd63-4fa1-bfa4-8f47b42119f0"),
        "Over-the-Air Update Mode Service"
    )

    object AccessControlService : FennoNixService(
        UUID.fromString("c0052b48-fb07-0361-b471-24f529db2f11"),
        "Access Control"
    )

    /**
     * Same UUID as DebugService, so a UUID alone cannot tell these two services apart.
     */
    object DeviceStateService : FennoNixService(
        UUID.fromString("9569aac4-d043-4dd8-a2e9-dde370a5e87d"),
        "Device State Service"
    )

    object ECDHExchangeService : FennoNixService(
        UUID.fromString("091bf049-8f9f-49cc-af4f-df95a14dc42e"),
        "ECDH Exchange Service"
    )

    object ProvisioningService : FennoNixService(
        UUID.fromString("2f6b642c-4127-455b-a387-04899cf0e845"),
        "Provisioning Service"
    )
}
