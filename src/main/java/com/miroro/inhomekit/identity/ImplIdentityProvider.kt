/*
 * In-memory identity store that keeps a single secret in a mutable field.
 */
package com.miroro.inhomekit.identity

class ImplIdentityProvider: IdentityProvider {
    var secret: UserSecret? = null

    override fun clearIdentityCache() {
        secret = null
    }

    override fun initialize(userID: String, token: String) {
        secret = UserSecret(userID, token)
    }

    override fun provideIdentity(): UserSecret {
        // Throws IllegalStateException before initialize is called or after clearIdentityCache.
        return checkNotNull(secret) { "No secret found" }
    }
}
