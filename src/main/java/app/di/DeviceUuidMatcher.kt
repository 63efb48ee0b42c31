/*
 * A predicate that accepts an Advertisement whose deviceUuid equals the stored UUID.
 */
package app.di

import java.util.UUID

class DeviceUuidMatcher(val uuid: UUID) : Function1<Advertisement, Boolean> {
    override fun invoke(p1: Advertisement): Boolean {
        return p1.deviceUuid == uuid
    }
}
