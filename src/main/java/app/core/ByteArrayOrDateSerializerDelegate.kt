package app.core

import kotlinx.serialization.KSerializer

// What @Serializable names for the Java ByteArrayOrDateSerializer: the serialization plugin can't build a Java serializer class.
@Suppress("UNCHECKED_CAST")
object ByteArrayOrDateSerializerDelegate : KSerializer<Any> by (ByteArrayOrDateSerializer(0) as KSerializer<Any>)
