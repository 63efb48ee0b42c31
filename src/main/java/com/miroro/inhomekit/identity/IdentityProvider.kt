/*
 * Contract for storing, returning and clearing a user ID and token pair.
 */
package com.miroro.inhomekit.identity

interface IdentityProvider {
    fun initialize(userID: String, token: String)
    fun provideIdentity(): UserSecret
    fun clearIdentityCache()
}
