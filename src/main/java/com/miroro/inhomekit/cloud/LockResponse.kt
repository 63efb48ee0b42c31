/*
 * Serializable server reply holding the list of locks for the customer.
 */
package com.miroro.inhomekit.cloud

import kotlinx.serialization.Serializable

@Serializable
data class LockResponse(val locks: List<FennoNixLock>)
