/*
 * Moshi conversion between cancellation-request text and UserProfile.CancellationRequest values,
 * in both directions.
 */
package com.miroro.inhome.data.models.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.miroro.inhome.data.models.UserProfile

class CancellationRequestAdapter {

    /**
     * Reads "none", "in_progress" or "complete"; any other text, and null, become null, so the
     * field is left unset instead of failing the parse.
     */
    @FromJson
    fun fromText(status: String?): UserProfile.CancellationRequest? = when (status) {
        "none" -> UserProfile.CancellationRequest.None
        "in_progress" -> UserProfile.CancellationRequest.InProgress
        "complete" -> UserProfile.CancellationRequest.Complete
        else -> null
    }

    /**
     * Writes the status property; null stays null.
     */
    @ToJson
    fun toText(status: UserProfile.CancellationRequest?): String? =
        status?.status
}
