package com.miroro.inhome.data.models.annotations

import com.squareup.moshi.JsonQualifier as h

/**
 * Kept at runtime so reflection can find elements carrying this marker.
 */
@Retention(AnnotationRetention.RUNTIME)
@h
annotation class LockCategory
