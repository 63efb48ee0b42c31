/*
 * Postal address record with an optional second line and optional coordinates, read and written as
 * JSON through Moshi.
 */
package com.miroro.inhome.authentication

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Address (val id: String, val addressLineOne: String, val addressLineTwo: String?, val city: String, val state: String, val country: String, val postalCode: String, val latitude: Double?, val longitude: Double?)
