package app.core

import kotlinx.serialization.KSerializer

// What @Serializable names for the Java ByteArrayHexSerializer: the serialization plugin can't build a Java serializer class.
object ByteArrayHexSerializerDelegate : KSerializer<ByteArray> by ByteArrayHexSerializer()
