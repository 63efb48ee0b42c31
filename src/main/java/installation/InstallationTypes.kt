package installation

import app.inhome.ui.InstallationType
import com.miroro.inhome.data.models.Lock
import com.miroro.inhome.data.models.Partner

/** The lock category each installation type sets up (the reverse of the device-to-type choice in HomeAccessActivity). */
fun InstallationType.lockCategory(): Lock.Category = when (this) {
    is InstallationType.PartnerInstallation -> when (partner) {
        Partner.Genie -> Lock.Category.Genie
        Partner.OHD -> Lock.Category.OHD
        else -> Lock.Category.Unknown
    }
    is InstallationType.IndexedLocationInstallation ->
        if (index == Lock.Category.KeypadGarage.categoryId) Lock.Category.KeypadGarage else Lock.Category.KeypadDoor
    is InstallationType.LocationInstallation -> Lock.Category.LevelLock
    is InstallationType.LocationOnlyInstallation -> Lock.Category.Homebase
    InstallationType.FirstInstallation -> Lock.Category.MyQLock
    InstallationType.BareInstallation -> Lock.Category.FennoNix
    InstallationType.SecondInstallation, InstallationType.ThirdInstallation -> Lock.Category.PendingInstallation
}

private fun String.orUnset(): String? = takeUnless { it.startsWith("***_no_") }

/** The location entered for a partner lock or a hub; null until one is set. */
fun InstallationType.getHomebaseCode(): String? = when (this) {
    is InstallationType.LocationInstallation -> location.orUnset()
    is InstallationType.LocationOnlyInstallation -> location.orUnset()
    else -> null
}

/** The keypad code entered for a keypad; null until one is set. */
fun InstallationType.getKeypadCode(): String? = (this as? InstallationType.IndexedLocationInstallation)?.getCode()

fun InstallationType.IndexedLocationInstallation.getLabel(): String? = location.orUnset()

fun InstallationType.IndexedLocationInstallation.getCode(): String? = code.orUnset()
