/*
 * Moshi conversion between setup-state text and UserProfile.SetUpState values.
 */
package com.miroro.inhome.data.models.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.miroro.inhome.data.models.UserProfile

class SetUpStateAdapter {

    /**
     * "needs_zwave" reads as NeedsZWave, and "setup" and "not_setup" read as their own states;
     * other text or null reads as null.
     */
    @FromJson
    fun fromText(status: String?): UserProfile.SetUpState? = when (status) {
        "needs_zwave" -> UserProfile.SetUpState.NeedsZWave
        "setup" -> UserProfile.SetUpState.SetUp
        "not_setup" -> UserProfile.SetUpState.NotSetUp
        else -> null
    }

    /**
     * Writes the state property.
     */
    @ToJson
    fun toText(status: UserProfile.SetUpState?): String? =
        status?.state
}
