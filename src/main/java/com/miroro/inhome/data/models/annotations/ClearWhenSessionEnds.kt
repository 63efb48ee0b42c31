/*
 * Source-retained marker annotation with no members, invisible at runtime.
 */
package com.miroro.inhome.data.models.annotations

@Retention(AnnotationRetention.SOURCE)
annotation class ClearWhenSessionEnds
