/*
 * Pairs a list of Lock values with an optional meta string.
 */
package com.miroro.inhome.lock_service.api

import com.miroro.inhome.data.models.Lock

data class LockResponse (

    val locks : List<Lock>,

    val meta: String?
)
