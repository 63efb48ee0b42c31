package app.core

import co.evmeto.network.server.data.ShareRole
import kotlinx.serialization.KSerializer

// What @Serializable names for the Java ShareRoleAdapter2: the serialization plugin can't build a Java serializer class.
object ShareRoleAdapter2Delegate : KSerializer<ShareRole> by ShareRoleAdapter2.INSTANCE
