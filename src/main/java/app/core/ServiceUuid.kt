/*
 * Gives a closed set of five Bluetooth service UUIDs as singleton objects, so a `when` over
 * ServiceUuid can be exhaustive and each UUID is parsed once, when its object is first used.
 */
package app.core

import java.util.UUID

sealed class ServiceUuid(val uuid: UUID) {
    object ServiceUuid10 : app.core.ServiceUuid(UUID.fromString("00000010-0000-1000-8000-00805F9B34FB"))
    object ServiceUuid11 : app.core.ServiceUuid(UUID.fromString("00000011-0000-1000-8000-00805F9B34FB"))
    object ServiceUuid12 : app.core.ServiceUuid(UUID.fromString("00000012-0000-1000-8000-00805F9B34FB"))
    object ServiceUuid13 : app.core.ServiceUuid(UUID.fromString("00000013-0000-1000-8000-00805F9B34FB"))
    object ServiceUuid14 : app.core.ServiceUuid(UUID.fromString("00000014-0000-1000-8000-00805F9B34FB"))
}
