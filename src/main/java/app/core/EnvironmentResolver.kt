/*
 * Resolves the current Environment from a stored id, falling back to PRODUCTION when the stored
 * value matches none of the six listed ids.
 */
package app.core

class EnvironmentResolver(val config: PreferenceRelay) {
    val currentEnvironment: Environment
        get() {
            val storedId = config.load()
            return adapters.firstOrNull { (it.id == storedId) } ?: DEFAULT
        }

    companion object {
        val adapters: List<Environment> = listOf(
            Environment.PRODUCTION,
            Environment.PROD_TEST,
            Environment.STAGING,
            Environment.DEV,
            Environment.QA,
            Environment.CUSTOM
        )
        val DEFAULT: Environment = Environment.PRODUCTION
    }

    /**
     * toString returns displayName, so an environment shown as text reads like "Staging". Only
     * CUSTOM has label set to false.
     */
    sealed class Environment(val id: String, val displayName: String, val label: Boolean) {
        override fun toString(): String {
            return displayName
        }

        object DEV : Environment("52B38D18-5A70-43BB-B4C8-4BFB719C20C9", "Dev", true)
        object PROD_TEST :
            Environment("4A5ED31C-FC8D-4A1E-9E33-2FF4E3B9E556", "Prod-Test", true)
        object QA : Environment("3BAD4335-89F3-4424-A969-68EFC6C93C11", "QA", true)
        object PRODUCTION :
            Environment("256B4960-D04A-4A01-BEBD-23F528E92855", "Production", true)
        object CUSTOM :
            Environment("8B5BC1CD-4D50-47F7-9A2B-36A0541A36AD", "Custom", false)
        object STAGING :
            Environment("E4793A5D-D19B-44D8-978D-0277C9A59958", "Staging", true)
    }

}
