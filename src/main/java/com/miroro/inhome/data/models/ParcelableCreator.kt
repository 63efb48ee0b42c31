package com.miroro.inhome.data.models

import android.os.Parcelable

/**
 * The CREATOR that @Parcelize generates for [T]; Kotlin sources can't name that field directly.
 */
@Suppress("UNCHECKED_CAST")
inline fun <reified T : Parcelable> parcelableCreator(): Parcelable.Creator<T> =
    T::class.java.getField("CREATOR").get(null) as Parcelable.Creator<T>
