package app.core

import co.evmeto.network.server.data.ShareRole

// In Kotlin: the serialization plugin can't build a Java serializer named in @Serializable(with).
class ShareRoleAdapter : EnumOrdinalSerializer<ShareRole>(ShareRole::class, ShareRole.UNKNOWN) {
    companion object {
        // Passes ShareRole.UNKNOWN to the base serializer along with the ShareRole class.
        @JvmField
        val instance = ShareRoleAdapter()
    }
}
