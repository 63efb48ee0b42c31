/*
 * Carries one API error's optional message; Moshi generates its JSON adapter.
 */
package com.miroro.inhome.core.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Error(
  val message: String?
)
