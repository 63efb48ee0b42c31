package app.serialization

import kotlinx.serialization.modules.SerializersModule

/**
 * SerialCodec extends this, so every codec also exposes a SerializersModule.
 */
interface SerializerProvider {
    val descriptorHolder: SerializersModule
}
