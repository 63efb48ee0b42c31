package com.miroro.inhome.data.models.annotations

import com.squareup.moshi.JsonQualifier as h

/**
 * Runtime retention lets reflection read this marker while the app runs.
 */
@Retention(AnnotationRetention.RUNTIME)
@h
annotation class Date
