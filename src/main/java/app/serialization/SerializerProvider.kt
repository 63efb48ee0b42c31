package app.serialization

import kotlinx.serialization.modules.SerializersModule as DescriptorHolder

/**
 * SerialCodec extends this, so every codec also exposes a DescriptorHolder.
 */
interface SerializerProvider {
    val descriptorHolder: DescriptorHolder
}
