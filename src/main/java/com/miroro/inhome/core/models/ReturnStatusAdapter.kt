/*
 * Moshi uses these methods to map return status strings in JSON to and from ReturnStatus.
 */
package com.miroro.inhome.core.models

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.miroro.inhome.data.models.ReturnStatus

class ReturnStatusAdapter {
  @FromJson
  fun fromText(status: String?): ReturnStatus? {
    if (status == null) {
      return null
    } else {
      // Matching is case-sensitive, so any other text, such as "Invoiced" or "shipped", becomes
      // Failed.
      return when (status) {
        "invoiced" -> ReturnStatus.Invoiced
        "processing" -> ReturnStatus.Processing
        "failed" -> ReturnStatus.Failed
        else -> ReturnStatus.Failed
      }
    }
  }

  /**
   * Writes the status's type, or null for a null status.
   */
  @ToJson
  fun toText(status: ReturnStatus?): String? = status?.type
}
