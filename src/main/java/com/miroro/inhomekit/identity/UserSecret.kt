package com.miroro.inhomekit.identity

/**
 * Value pair that ImplIdentityProvider builds from userID and token, in that order.
 */
data class UserSecret(val cid: String, val spid: String)
