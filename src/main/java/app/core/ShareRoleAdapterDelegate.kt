package app.core

import co.evmeto.network.server.data.ShareRole
import kotlinx.serialization.KSerializer

// What @Serializable names for the Java ShareRoleAdapter: the serialization plugin can't build a Java serializer class.
object ShareRoleAdapterDelegate : KSerializer<ShareRole> by ShareRoleAdapter.instance
