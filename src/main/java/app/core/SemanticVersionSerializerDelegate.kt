package app.core

import co.evmeto.network.server.data.SemanticVersion
import kotlinx.serialization.KSerializer

// What @Serializable names for the Java SemanticVersionSerializer: the serialization plugin can't build a Java serializer class.
@Suppress("UNCHECKED_CAST")
object SemanticVersionSerializerDelegate : KSerializer<SemanticVersion> by (SemanticVersionSerializer() as KSerializer<SemanticVersion>)
