package com.miroro.inhomekit.fennonix.commands

/**
 * Which certificate a typed certificate transfer carries; index is its byte on the wire.
 */
enum class IdentityType(val index: UByte) {
    Device(0u),
    Customer(1u),
    Cloud(2u),
    Associate(3u)
}
