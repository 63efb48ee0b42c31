package com.miroro.inhomekit.fennonix

sealed class ApiEnv(val host: String) {
    object Prod : ApiEnv("https://api.shop.example")
    object Staging : ApiEnv("https://api.stg.shop.example")
    object Teflon : ApiEnv("https://api.test.shop.example")
}
