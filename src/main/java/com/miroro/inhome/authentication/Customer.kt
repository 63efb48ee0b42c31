/*
 * Optional remember-me flag, mapped to and from JSON by Moshi.
 */
package com.miroro.inhome.authentication

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Customer (val rememberme: Boolean?)
