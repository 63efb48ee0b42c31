/*
 * Holds a single warning message carried as a JSON object.
 */
package com.miroro.inhome.delivery_service.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppWarning(val message: String) {

}
