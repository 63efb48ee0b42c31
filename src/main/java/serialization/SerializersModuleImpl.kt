/*
 * Answers serializer lookups from four maps keyed by base class, and can copy those maps into a
 * kotlinx-serialization collector. Decoding resolves a serialized name and falls back to a default
 * factory for that base class. Encoding resolves by the value's runtime class. getPolymorphic asks
 * the provider registered for the class.
 */
package serialization

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.modules.SerializersModuleCollector
import app.serialization.Deserializer
import app.serialization.SerialEncoder
import kotlin.reflect.KClass

/**
 * Lookup tables keyed by base class. They are only read here, never changed after construction.
 * kotlinx-serialization's SerializersModule is sealed, so this copy stands alone (the library's own
 * module is what SerializersModules gives).
 */
internal class SerializersModuleImpl(
    private val providers: Map<KClass<*>, SerializerProvider>,
    private val polymorphicSerializers: Map<KClass<*>, Map<KClass<*>, KSerializer<*>>>,
    private val polymorphicByName: Map<KClass<*>, Map<String, KSerializer<*>>>,
    private val defaultDecoders: Map<KClass<*>, (String?) -> Deserializer<*>?>
) {

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> findPolymorphicDecoder(baseClass: KClass<in T>, serializedName: String?): Deserializer<out T>? {
        val engine = polymorphicByName[baseClass]
        // A subclass serializer registered under this name wins. On a miss, the base class's
        // default factory, if there is one, is called with the same name. For example, an
        // unregistered "x" with a default present returns whatever default("x") gives, which may
        // be null.
        val result = engine?.get(serializedName)
        if (result is KSerializer<*>) {
            return result as Deserializer<T>
        }
        val default = defaultDecoders[baseClass] as? ((String?) -> Deserializer<out T>)
        if (default != null) {
            return default(serializedName)
        }
        return null
    }

    fun <T : Any> findPolymorphicEncoder(baseClass: KClass<in T>, value: T): SerialEncoder<T>? {
        // A value outside the base class gets null without any lookup. The lookup then keys on the
        // exact runtime class, so a subclass of a registered subclass finds no entry.
        if (baseClass.java.isInstance(value)) {
            val engine = polymorphicSerializers[baseClass]

            @Suppress("UNCHECKED_CAST")
            val result = engine?.get(value::class)
            if (result is SerialEncoder<*>) {
                return result as SerialEncoder<T>
            }
        }
        return null;
    }

    fun <T : Any> getPolymorphic(kClass: KClass<T>, typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<T>? {
        // A class with no provider yields null. A PolymorphicProvider also always yields null,
        // because its createSerializer returns null.
        val result = providers[kClass]?.createSerializer(typeArgumentsSerializers)
        @Suppress("UNCHECKED_CAST")
        if (result is KSerializer<*>) {
            return result as KSerializer<T>
        }
        return null;
    }

    /**
     * Providers are sent first, each with the serializer or factory it gives. Then come
     * subclass serializers, then default decoders.
     */
    @Suppress("UNCHECKED_CAST")
    fun dumpTo(collector: SerializersModuleCollector) {
        // Contextual providers are registered as factories, so createSerializer runs only when the
        // collector invokes them with type arguments. Polymorphic providers are called once with
        // no type arguments and are registered only if they return a serializer, which
        // PolymorphicProvider never does.
        providers.forEach { (kClass, provider) ->
            when (provider) {
                is SerializerProvider.ContextualProvider ->
                    collector.contextual(kClass as KClass<Any>) { provider.createSerializer(it) as KSerializer<*> }
                is SerializerProvider.PolymorphicProvider ->
                    provider.createSerializer(emptyList())?.let { collector.contextual(kClass as KClass<Any>, it as KSerializer<Any>) }
            }
        }
        // Each (base, subclass) pair is registered as its own entry.
        polymorphicSerializers.forEach { (baseClass, serializers) ->
            serializers.forEach { (subclass, serializer) ->
                collector.polymorphic(baseClass as KClass<Any>, subclass as KClass<Any>, serializer as KSerializer<Any>)
            }
        }
        // Each base class passes on its single default factory as it is.
        defaultDecoders.forEach { (baseClass, decoder) ->
            collector.polymorphicDefaultDeserializer(baseClass as KClass<Any>, decoder as (String?) -> DeserializationStrategy<Any>?)
        }
    }
}
