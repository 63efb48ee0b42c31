package flags

/**
 * Feature switches the contact-centre module reads through its shared holder.
 */
interface FeatureFlags {
    fun isEnabled(): Boolean

    fun isCheckboxEnabled(): Boolean = false
}
