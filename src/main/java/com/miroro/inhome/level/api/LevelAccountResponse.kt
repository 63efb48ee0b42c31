/*
 * Holds the account list returned by the user-accounts endpoint.
 */
package com.miroro.inhome.level.api

import com.squareup.moshi.JsonClass
import com.miroro.inhome.data.models.LevelAccount

@JsonClass(generateAdapter = true)
data class LevelAccountResponse(
    val accounts: List<LevelAccount>,
)
