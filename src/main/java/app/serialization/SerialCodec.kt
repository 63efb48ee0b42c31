/*
 * Converts values to and from strings through the supplied serializer objects.
 */
package app.serialization

interface SerialCodec : SerializerProvider {
    fun <T> decodeWithSerializer(deserializer: Deserializer<T>, input: String): T
    fun <T> encodeWithSerializer(serializer: SerialEncoder<T>, value: T): String
}
