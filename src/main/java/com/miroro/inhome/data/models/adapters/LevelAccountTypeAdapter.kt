/*
 * Moshi conversion between account-type text and LevelAccount.LevelAccountType values.
 */
package com.miroro.inhome.data.models.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.miroro.inhome.data.models.LevelAccount

class LevelAccountTypeAdapter {

    /**
     * Reads "customer" or "service"; anything else, null included, becomes Unknown, so the result
     * is never null.
     */
    @FromJson
    fun fromText(status: String?): LevelAccount.LevelAccountType = when (status) {
        "customer" -> LevelAccount.LevelAccountType.Customer
        "service" -> LevelAccount.LevelAccountType.Service
        else -> LevelAccount.LevelAccountType.Unknown
    }

    /**
     * Writes the type property.
     */
    @ToJson
    fun toText(accountType: LevelAccount.LevelAccountType): String =
        accountType.type
}
