/*
 * Moshi conversion between unit-of-measure text and UnitOfMeasure, using each unit's type as its
 * text.
 */
package com.miroro.inhome.data.models.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.miroro.inhome.data.models.UnitOfMeasure

class UnitOfMeasureAdapter {

    /**
     * Text equal to EA's or LB's type gives that unit; any other text gives Unknown.
     */
    @FromJson
    fun fromJson(type: String): UnitOfMeasure = when (type) {
        UnitOfMeasure.EA.type -> UnitOfMeasure.EA
        UnitOfMeasure.LB.type -> UnitOfMeasure.LB
        else -> UnitOfMeasure.Unknown
    }

    /**
     * Writes the type property, Unknown's included.
     */
    @ToJson
    fun toJson(uom: UnitOfMeasure) =
        uom.type
}
