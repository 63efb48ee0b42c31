/*
 * Moshi conversion for lock categories on values marked @LockCategory, reading text through
 * toLockCategory and writing the categoryId as text.
 */
package com.miroro.inhome.data.models.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.miroro.inhome.data.models.Lock
import com.miroro.inhome.data.models.annotations.LockCategory
import com.miroro.inhome.data.models.extensions.toLockCategory

class LockCategoryAdapter {

    @LockCategory
    @FromJson
    fun fromJson(category: String): Lock.Category =
        category.toLockCategory()

    /**
     * A null category still writes a string, because Kotlin's toString on a null id gives "null".
     */
    @ToJson
    fun toJson(@LockCategory category: Lock.Category?) =
        category?.categoryId.toString()
}
