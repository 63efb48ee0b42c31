package app.core

import kotlinx.serialization.KSerializer

// What @Serializable names for the Java ByteArraySerializer's kind 1, one byte as an unsigned number.
@Suppress("UNCHECKED_CAST")
object UnsignedByteSerializerDelegate : KSerializer<Any> by (ByteArraySerializer(1) as KSerializer<Any>)
