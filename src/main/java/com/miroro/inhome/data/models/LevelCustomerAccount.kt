/*
 * Account and home ids paired with a recovery token, all required strings.
 */
package com.miroro.inhome.data.models

data class LevelCustomerAccount(
    val accountId: String,
    val homeId: String,
    val recoveryToken: String
)
