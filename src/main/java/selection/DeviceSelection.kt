package selection

import app.inhome.ui.DeviceSelectionContext
import app.inhome.ui.EntryDeviceType
import com.miroro.inhome.core.models.common.OnBoardingVia

/**
 * How the user reached onboarding: by starting an installation (the wizard's "which device"
 * question set the entry device) or through home access's device list (which sets none).
 */
fun DeviceSelectionContext.toOnBoardingVia(): OnBoardingVia =
    if (selectedEntryDevice != EntryDeviceType.UnknownEntryDevice) OnBoardingVia.StartInstallation else OnBoardingVia.DeviceSelection
