package com.miroro.inhome.data.models.annotations

import lh.h

/**
 * Runtime retention is needed for reflection to see this marker.
 */
@Retention(AnnotationRetention.RUNTIME)
@h
annotation class OrderItemCategory
