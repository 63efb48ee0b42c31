/*
 * Account record tying an account id to a home id, typed as one of three singleton kinds that each
 * hold a lowercase string.
 */
package com.miroro.inhome.data.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LevelAccount(
    val accountId: String,
    val homeId: String,
    val type: LevelAccountType,
) {

    sealed class LevelAccountType(val type: String) {
        object Service: LevelAccountType("service")
        object Customer: LevelAccountType("customer")
        object Unknown: LevelAccountType("unknown")
    }
}
