/*
 * Moshi JSON qualifier; runtime retention lets Moshi match it to adapters.
 */
package com.miroro.inhome.data.models.annotations

import com.squareup.moshi.JsonQualifier

@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class Date
