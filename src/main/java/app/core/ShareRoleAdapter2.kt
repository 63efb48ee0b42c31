package app.core

import co.evmeto.network.server.data.ShareRole

/**
 * Maps ShareRole by serial name, with ShareRole.UNKNOWN passed to the base serializer as the
 * fallback.
 */
class ShareRoleAdapter2 : SerialNameEnumSerializer<ShareRole>(ShareRole::class, ShareRole.UNKNOWN) {
    companion object {
        @JvmField
        val INSTANCE = ShareRoleAdapter2()
    }
}
