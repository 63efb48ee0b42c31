package app.core

import kotlinx.serialization.KSerializer

// What @Serializable names for the Java ByteArraySerializer: the serialization plugin can't build a Java serializer class.
@Suppress("UNCHECKED_CAST")
object ByteArraySerializerDelegate : KSerializer<Any> by (ByteArraySerializer(0) as KSerializer<Any>)
