package com.miroro.inhomekit.fennonix

sealed class ApiEnv(val host: String) {
    object Prod : ApiEnv("https://api.shop.example")
    object Staging : ApiEnv("https://api.stg.shop.example")
    object Teflon : ApiEnv("https://api.test.shop.example")
    /** The box cloud on this machine (the backend stand-in), chosen by the local environment setting. */
    class Local(host: String) : ApiEnv(host)
}
