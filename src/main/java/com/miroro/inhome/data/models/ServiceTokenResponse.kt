/*
 * Pairs a token string with the identifier of its service.
 */
package com.miroro.inhome.data.models

data class ServiceTokenResponse(
    val serviceId: String,
    val token: String
)
