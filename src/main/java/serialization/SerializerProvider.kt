package serialization

import kotlinx.serialization.KSerializer

/**
 * Maps a registered class to a serializer source. PolymorphicProvider always yields null, so
 * getPolymorphic finds nothing for classes mapped to it.
 */
sealed class SerializerProvider {
    abstract fun createSerializer(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*>?

    class PolymorphicProvider internal constructor() : SerializerProvider() {
        override fun createSerializer(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*>? =
            null

        // Holds no state, so every instance equals every other.
        override fun equals(other: Any?): Boolean = other is PolymorphicProvider

        // There is nothing to hash; this always throws.
        override fun hashCode(): Int = throw NullPointerException()
    }

    class ContextualProvider internal constructor() : SerializerProvider() {
        // No factory is kept, so creating a serializer always throws.
        override fun createSerializer(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*>? =
            throw NullPointerException()
    }
}
