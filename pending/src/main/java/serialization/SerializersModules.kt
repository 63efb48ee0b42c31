package serialization

import app.config2.DescriptorHolder

object SerializersModules {

    /**
     * Has no providers, subclasses or defaults, so every lookup on it returns null.
     */
    val emptyModule: DescriptorHolder = SerializersModuleImpl(
        emptyMap(),
        emptyMap(),
        emptyMap(),
        emptyMap()
    )
}
