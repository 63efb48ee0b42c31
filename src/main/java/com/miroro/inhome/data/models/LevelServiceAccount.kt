/*
 * Groups an account, home and service identifier into one value.
 */
package com.miroro.inhome.data.models

data class LevelServiceAccount(
    val accountId: String,
    val homeId: String,
    val serviceId: String
)
