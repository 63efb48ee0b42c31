/*
 * Wraps associate info that the JSON carries under the "associate_info" field.
 */
package com.miroro.inhome.delivery_service.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.miroro.inhome.data.models.AssociateInfo

@JsonClass(generateAdapter = true)
data class AssociateResponse(@Json(name = "associate_info") val associate: AssociateInfo)
