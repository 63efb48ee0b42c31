package com.miroro.inhome.data.models.annotations

import com.squareup.moshi.JsonQualifier as h

/**
 * Runtime retention is needed for reflection to see this marker.
 */
@Retention(AnnotationRetention.RUNTIME)
@h
annotation class OrderItemCategory
