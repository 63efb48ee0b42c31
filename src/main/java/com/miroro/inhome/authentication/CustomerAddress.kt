/*
 * Wraps one required Address under the JSON key address.
 */
package com.miroro.inhome.authentication

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CustomerAddress (val address: Address)
