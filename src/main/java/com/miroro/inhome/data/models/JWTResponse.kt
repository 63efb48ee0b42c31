/*
 * Wraps a single non-null token string, with no adapter annotation.
 */
package com.miroro.inhome.data.models

data class JWTResponse(
    val token: String
)
