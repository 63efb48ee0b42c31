/*
 * Request body that carries one customer account together with one service account.
 */
package com.miroro.inhome.data.models

data class ShareAccountRequestBody(
    val customerAccount: LevelCustomerAccount,
    val serviceAccount: LevelServiceAccount
)
