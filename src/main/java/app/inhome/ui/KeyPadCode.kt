package app.inhome.ui

/** The location is accepted but not stored. */
sealed class KeyPadCode(var code: String, location: String) {

    data class DoorKeyPad(val keyPadCode: String, val keyPadLocation: String) : KeyPadCode(keyPadCode, keyPadLocation)

    /**
     * The fixed "Garage" location is passed but never stored.
     */
    data class GarageKeyPad(val keyPadCode: String) : KeyPadCode(keyPadCode, "Garage")

}
