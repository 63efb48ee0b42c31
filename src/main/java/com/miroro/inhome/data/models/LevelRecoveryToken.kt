/*
 * Single required recovery token string, annotated for Moshi JSON conversion.
 */
package com.miroro.inhome.data.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LevelRecoveryToken(
    val recoveryToken: String
)
