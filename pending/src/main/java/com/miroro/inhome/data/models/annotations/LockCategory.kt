package com.miroro.inhome.data.models.annotations

import lh.h

/**
 * Kept at runtime so reflection can find elements carrying this marker.
 */
@Retention(AnnotationRetention.RUNTIME)
@h
annotation class LockCategory
