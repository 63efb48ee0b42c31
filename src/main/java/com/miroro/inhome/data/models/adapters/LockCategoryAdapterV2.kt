/*
 * Performs the same lock-category conversion as LockCategoryAdapter, but without the @LockCategory
 * qualifier, so it covers unannotated Lock.Category values.
 */
package com.miroro.inhome.data.models.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.miroro.inhome.data.models.Lock
import com.miroro.inhome.data.models.extensions.toLockCategory

class LockCategoryAdapterV2 {

    @FromJson
    fun fromJson(category: String): Lock.Category = category.toLockCategory()

    /**
     * A null category writes the text "null", since toString runs on the nullable id.
     */
    @ToJson
    fun toJson(category: Lock.Category?) = category?.categoryId.toString()
}
