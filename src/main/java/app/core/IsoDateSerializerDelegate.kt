package app.core

import java.util.Date
import kotlinx.serialization.KSerializer

// What @Serializable names for the Java IsoDateSerializer: the serialization plugin can't build a Java serializer class.
object IsoDateSerializerDelegate : KSerializer<Date> by IsoDateSerializer()
