package serialization

import app.config2.DescriptorHolder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.modules.SerializersModuleCollector
import app.serialization.Deserializer
import app.serialization.SerialEncoder
import kotlin.reflect.KClass

/**
 * Lookup tables keyed by base class. They are only read here, never changed after construction.
 */
internal class SerializersModuleImpl(
    private val providers: Map<KClass<*>, SerializerProvider>,
    private val polymorphicSerializers: Map<KClass<*>, Map<KClass<*>, KSerializer<*>>>,
    private val polymorphicByName: Map<KClass<*>, Map<String, KSerializer<*>>>,
    private val defaultDecoders: Map<KClass<*>, (String?) -> Deserializer<*>?>
) : DescriptorHolder() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> findPolymorphicDecoder(baseClass: KClass<in T>, serializedName: String?): Deserializer<out T>? {
        // A registered name match wins. The default decoder runs only when there is no match or no
        // name table, and it gets the same name, which may be null.
        val engine = polymorphicByName[baseClass]
        val result = engine?.get(serializedName)
        if (result is KSerializer<*>) {
            return result as Deserializer<T>
        }
        // A failed cast gives null, which is treated the same as having no default.
        val default = defaultDecoders[baseClass] as? ((String?) -> Deserializer<out T>)
        if (default != null) {
            return default(serializedName)
        }
        return null
    }

    override fun <T : Any> findPolymorphicEncoder(baseClass: KClass<in T>, value: T): SerialEncoder<T>? {
        // Values that are not a baseClass instance are rejected. The lookup uses the exact runtime
        // class, so a subclass of a registered subclass finds nothing.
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

    override fun <T> getPolymorphic(kClass: KClass<T>, typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<T>? {
        // No provider and a provider returning null both give null.
        val result = providers[kClass]?.createSerializer(typeArgumentsSerializers)
        @Suppress("UNCHECKED_CAST")
        if (result is KSerializer<*>) {
            return result as KSerializer<T>
        }
        return null;
    }

    /**
     * Providers are sent first, passing null in place of a serializer or factory. Then come
     * subclass serializers, then default decoders.
     */
    override fun dumpTo(collector: SerializersModuleCollector) {
        providers.forEach { (kClass, provider) ->
            when (provider) {
                is SerializerProvider.ContextualProvider ->
                    collector.a(kClass, null as ((List<KSerializer<*>>) -> KSerializer<*>)?)
                is SerializerProvider.PolymorphicProvider -> collector.a(kClass, null as KSerializer<*>?)
            }
        }
        polymorphicSerializers.forEach { (baseClass, serializers) ->
            serializers.forEach { (subclass, serializer) ->
                collector.b(baseClass, subclass, serializer)
            }
        }
        defaultDecoders.forEach { (baseClass, decoder) ->
            collector.c(baseClass, decoder)
        }
    }
}
