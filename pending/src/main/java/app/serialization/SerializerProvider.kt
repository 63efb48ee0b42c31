package app.serialization

import app.config2.DescriptorHolder

/**
 * SerialCodec extends this, so every codec also exposes a DescriptorHolder.
 */
interface SerializerProvider {
    val descriptorHolder: DescriptorHolder
}
