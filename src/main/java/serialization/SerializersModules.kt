package serialization

import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule

object SerializersModules {

    /**
     * Has no providers, subclasses or defaults, so every lookup on it returns null. It is the
     * library's own module with empty tables: this package's copy, SerializersModuleImpl, can't
     * extend the sealed SerializersModule.
     */
    val emptyModule: SerializersModule = EmptySerializersModule()
}
