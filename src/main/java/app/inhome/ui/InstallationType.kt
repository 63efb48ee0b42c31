/*
 * Closed set of installation variants: some are singletons, while others carry a partner, an
 * index, a location or a code. The location and code fields are mutable and begin with fixed
 * default strings until they are assigned.
 */
package app.inhome.ui

import com.miroro.inhome.data.models.Partner

sealed class InstallationType {

    class PartnerInstallation(val partner: Partner) : InstallationType()

    class IndexedLocationInstallation(val index: Int, var location: String = "***_no_location_set", var code: String = "***_no_code_set") :
        InstallationType()

    object BareInstallation : InstallationType()

    class LocationInstallation(var location: String = "***_no_location_set")  : InstallationType()

    class LocationOnlyInstallation(var location: String = "***_no_location_set") : InstallationType()

    object FirstInstallation : InstallationType()
    object SecondInstallation : InstallationType()
    object ThirdInstallation : InstallationType()
}
