/*
 * Moshi conversion between return-status text and ReturnStatus values.
 */
package com.miroro.inhome.data.models.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.miroro.inhome.data.models.ReturnStatus

class ReturnStatusAdapter {

    /**
     * Three texts are known; anything else, including null, reads as null.
     */
    @FromJson
    fun fromText(status: String?): ReturnStatus? = when (status) {
        "invoiced" -> ReturnStatus.Invoiced
        "processing" -> ReturnStatus.Processing
        "failed" -> ReturnStatus.Failed
        else -> null
    }

    /**
     * Writes the type property.
     */
    @ToJson
    fun toText(status: ReturnStatus?): String? =
        status?.type
}
