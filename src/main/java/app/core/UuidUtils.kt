package app.core

import java.util.UUID

object UuidUtils {
    /** The lock's characteristic that has this UUID, or null for any other. */
    @JvmStatic
    fun fromUuid(uuid: UUID): ServiceUuid? = listOf(
        ServiceUuid.ServiceUuid10, ServiceUuid.ServiceUuid11, ServiceUuid.ServiceUuid12,
        ServiceUuid.ServiceUuid13, ServiceUuid.ServiceUuid14,
    ).firstOrNull { it.uuid == uuid }
}
