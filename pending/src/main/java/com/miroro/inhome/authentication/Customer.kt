package com.miroro.inhome.authentication

import lh.JsonClass

/**
 * rememberme may be absent or null. The adapter then leaves it null.
 */
@JsonClass(generateAdapter = true)
data class Customer (val rememberme: Boolean?)
