/*
 * Holds a two-part string payload that kotlinx.serialization maps to the snake_case keys shown,
 * not the property names.
 */
package com.miroro.inhomekit.cloud

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CloudChallengeSolution(
    @SerialName("from_device_base64_encoded_part1")
    val firstHalf: String,
    @SerialName("from_device_base64_encoded_part2")
    val secondHalf: String
)
