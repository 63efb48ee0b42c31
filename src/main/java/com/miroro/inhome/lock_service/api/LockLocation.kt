/*
 * Holds a single non-null location string and carries no JSON annotations.
 */
package com.miroro.inhome.lock_service.api

data class LockLocation (
    val location: String
)
