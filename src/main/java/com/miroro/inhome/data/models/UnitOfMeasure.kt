/*
 * Closed set of three parcelable singleton units, each fixing the string held in type.
 */
package com.miroro.inhome.data.models

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
sealed class UnitOfMeasure(val type: String) : Parcelable {
    @Parcelize
    object LB : UnitOfMeasure("lb")

    @Parcelize
    object EA : UnitOfMeasure("EA")

    @Parcelize
    object Unknown : UnitOfMeasure("unknown")
}
