/*
 * Builds the DeviceInfoViewModel for Koin. Its stats are the first definition parameter, read as a
 * DeviceBoltViewModel. Its event listener is fetched from the unauthenticated scope through
 * KoinHolder, not from the requesting scope.
 */
package app.di

import app.core.EventListener
import app.core.KoinHolder
import org.koin.core.parameter.ParametersHolder

/**
 * Koin definition for [DeviceInfoViewModel]; the first definition parameter is the [DeviceBoltViewModel].
 */
internal object SessionHolderFactory : (Any, Any) -> DeviceInfoViewModel {
    override fun invoke(p1: Any, p2: Any): DeviceInfoViewModel {
        val stats = (p2 as ParametersHolder).elementAt<DeviceBoltViewModel>(0, DeviceBoltViewModel::class)
        return DeviceInfoViewModel(
            eventListener =
                KoinHolder.koin()
                    .getScope(KoinHolder.unauthedScope.value)
                    .get<EventListener>(),
            stats = stats,
        )
    }
}
