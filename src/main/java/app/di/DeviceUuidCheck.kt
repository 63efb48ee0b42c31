/*
 * Returns the held payload only when the given UUID equals the expected one; null or any other
 * UUID throws IllegalStateException.
 */
package app.di

import java.util.UUID

class DeviceUuidCheck(
    val expected: UUID,
    val payload: ByteArray
) : Function1<UUID?, ByteArray> {
    override fun invoke(uuid: UUID?): ByteArray {
        check(uuid == expected) {
            "Device UUID is unexpected: $uuid (should be $expected)"
        }
        return payload
    }
}
