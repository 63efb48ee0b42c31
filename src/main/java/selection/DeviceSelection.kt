package selection

import app.inhome.ui.DeviceSelectionContext
import com.miroro.inhome.core.models.common.OnBoardingVia

/**
 * How the user reached onboarding: through the device list (a device was picked, so the cache
 * holds the devices offered) or by starting an installation.
 */
fun DeviceSelectionContext.toOnBoardingVia(): OnBoardingVia =
    if (deviceCache.isEmpty()) OnBoardingVia.StartInstallation else OnBoardingVia.DeviceSelection
