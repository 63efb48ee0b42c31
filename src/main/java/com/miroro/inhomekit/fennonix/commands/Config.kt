package com.miroro.inhomekit.fennonix.commands

/**
 * Immutable data class of three strings: cid, spid and baseUrl.
 */
data class Config(val cid: String, val spid: String, val baseUrl: String)
